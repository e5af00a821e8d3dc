// Stand-in for the ArcGIS Runtime SDK interface MapScaleChangedListener, written for this app.
package com.esri.arcgisruntime.mapping.view;

public interface MapScaleChangedListener {
    void mapScaleChanged(MapScaleChangedEvent event);
}
