// Stand-in for the ArcGIS Runtime SDK class Basemap, written for this app.
package com.esri.arcgisruntime.mapping;

/** Names the basemap style only; the stand-in map view draws no tiles. */
public class Basemap {
    private final String style;

    private Basemap(String style) {
        this.style = style;
    }

    public static Basemap createImagery() {
        return new Basemap("imagery");
    }
}
