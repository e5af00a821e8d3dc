// Stand-in for the ArcGIS Runtime SDK class TextSymbol, written for this app.
package com.esri.arcgisruntime.symbology;

public class TextSymbol extends Symbol {
    public enum HorizontalAlignment {
        CENTER
    }

    public enum VerticalAlignment {
        TOP
    }

    private final String text;

    public TextSymbol(float size, String text, int color, HorizontalAlignment horizontalAlignment,
                      VerticalAlignment verticalAlignment) {
        this.text = text;
    }

    /**
     * Offsets and alignments are dropped, unlike the SDK symbol.
     */
    public void setOffsetX(float offsetX) {
    }

    public void setOffsetY(float offsetY) {
    }
}
