// Stand-in for the ArcGIS Runtime SDK class IdentifyLayerResult, written for this app (only a type argument there).
package com.esri.arcgisruntime.mapping.view;

public final class IdentifyLayerResult {
    private IdentifyLayerResult() {
    }
}
