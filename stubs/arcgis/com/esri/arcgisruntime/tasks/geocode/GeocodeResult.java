// Stand-in for the ArcGIS Runtime SDK class GeocodeResult, written for this app.
package com.esri.arcgisruntime.tasks.geocode;

import com.esri.arcgisruntime.geometry.Point;

/** One address candidate: its address and its location (Web Mercator). */
public class GeocodeResult {
    /**
     * No attributes or score are kept, unlike the SDK result.
     */
    private final String label;
    private final Point displayLocation;

    GeocodeResult(String label, Point displayLocation) {
        this.label = label;
        this.displayLocation = displayLocation;
    }

    public Point getDisplayLocation() {
        return displayLocation;
    }

    public String getLabel() {
        return label;
    }
}
