// Stand-in for the ArcGIS Runtime SDK class Basemap, written for this app.
package com.esri.arcgisruntime.mapping;

/** Holds nothing; the stand-in map view draws no tiles. */
public class Basemap {
    private Basemap() {
    }

    public static Basemap createImagery() {
        return new Basemap();
    }
}
