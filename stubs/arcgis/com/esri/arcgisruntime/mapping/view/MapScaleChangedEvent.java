// Stand-in for the ArcGIS Runtime SDK class MapScaleChangedEvent, written for this app.
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/** Sent (on the main thread) when the map view's scale changes; the app reads nothing from it. */
public class MapScaleChangedEvent extends EventObject {
    MapScaleChangedEvent(MapView source) {
        super(source);
    }
}
