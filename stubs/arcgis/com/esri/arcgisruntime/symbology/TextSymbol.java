// Stand-in for the ArcGIS Runtime SDK class TextSymbol, written for this app.
package com.esri.arcgisruntime.symbology;

public class TextSymbol extends Symbol {
    public enum HorizontalAlignment {
        CENTER
    }

    public enum VerticalAlignment {
        TOP
    }

    private final float size;
    private final String text;
    private final int color;
    private final HorizontalAlignment horizontalAlignment;
    private final VerticalAlignment verticalAlignment;
    private float offsetX;
    private float offsetY;

    public TextSymbol(float size, String text, int color, HorizontalAlignment horizontalAlignment,
                      VerticalAlignment verticalAlignment) {
        this.size = size;
        this.text = text;
        this.color = color;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
