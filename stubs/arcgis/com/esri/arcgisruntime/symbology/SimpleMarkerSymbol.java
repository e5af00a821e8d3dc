// Stand-in for the ArcGIS Runtime SDK class SimpleMarkerSymbol, written for this app.
package com.esri.arcgisruntime.symbology;

public class SimpleMarkerSymbol extends Symbol {
    public enum Style {
        CIRCLE
    }

    /**
     * Style, colour and size are dropped, unlike the SDK symbol.
     */
    public SimpleMarkerSymbol(Style style, int color, float size) {
    }
}
