// Stand-in for the ArcGIS Runtime SDK class Feature, written for this app.
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.Geometry;

import java.util.Map;

/** Attributes (field name -> value, names as the service spells them) and a geometry. */
public class Feature {
    final Map<String, Object> attributes;
    final Geometry geometry;

    Feature(Map<String, Object> attributes, Geometry geometry) {
        this.attributes = attributes;
        this.geometry = geometry;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
