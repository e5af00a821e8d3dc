// Stand-in for the ArcGIS Runtime SDK class Viewpoint, written for this app.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;

public class Viewpoint {
    private final Envelope targetExtent;

    public Viewpoint(Envelope targetExtent) {
        if (targetExtent == null) {
            throw new IllegalArgumentException("Parameter targetExtent must not be null");
        }
        this.targetExtent = targetExtent;
    }

    public Geometry getTargetGeometry() {
        return targetExtent;
    }
}
