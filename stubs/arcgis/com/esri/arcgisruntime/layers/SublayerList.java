// Stand-in for the ArcGIS Runtime SDK class SublayerList, written for this app (only a field type there).
package com.esri.arcgisruntime.layers;

public final class SublayerList {
    private SublayerList() {
    }
}
