// Stand-in for the ArcGIS Runtime SDK class GeodeticDistanceResult, written for this app.
package com.esri.arcgisruntime.geometry;

public class GeodeticDistanceResult {
    private final double distance;

    GeodeticDistanceResult(double distance) {
        this.distance = distance;
    }

    /** The distance in the linear unit that was asked for. */
    public double getDistance() {
        return distance;
    }
}
