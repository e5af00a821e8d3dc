// Stand-in for the ArcGIS Runtime SDK class LoadStatusChangedEvent, written for this app.
package com.esri.arcgisruntime.loadable;

import java.util.EventObject;

/** Sent to LoadStatusChangedListeners; the app reads nothing from it. */
public class LoadStatusChangedEvent extends EventObject {
    public LoadStatusChangedEvent(Object source) {
        super(source);
    }
}
