// Stand-in for the ArcGIS Runtime SDK class SimpleMarkerSymbol, written for this app.
package com.esri.arcgisruntime.symbology;

public class SimpleMarkerSymbol extends Symbol {
    public enum Style {
        CIRCLE
    }

    private final Style style;
    private final int color;
    private final float size;

    public SimpleMarkerSymbol(Style style, int color, float size) {
        this.style = style;
        this.color = color;
        this.size = size;
    }
}
