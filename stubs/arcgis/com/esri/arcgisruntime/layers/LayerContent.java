// Stand-in for the ArcGIS Runtime SDK interface LayerContent, written for this app (only a type argument there).
package com.esri.arcgisruntime.layers;

public interface LayerContent {
}
