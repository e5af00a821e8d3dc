// Stand-in for the ArcGIS Runtime SDK class Graphic, written for this app.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.symbology.Symbol;

/** A geometry with a symbol, held in a graphics overlay (not drawn); only the symbol is kept. */
public class Graphic {
    private final Symbol symbol;

    /**
     * The geometry is dropped, unlike the SDK Graphic, which keeps it for getGeometry.
     */
    public Graphic(Geometry geometry, Symbol symbol) {
        this.symbol = symbol;
    }
}
