// Stand-in for the ArcGIS Runtime SDK class Symbol, written for this app.
package com.esri.arcgisruntime.symbology;

/** Base of the symbols a Graphic takes; the stand-in draws nothing. */
public abstract class Symbol {
    Symbol() {
    }
}
