// Stand-in for the ArcGIS Runtime SDK interface LoadStatusChangedListener, written for this app.
package com.esri.arcgisruntime.loadable;

public interface LoadStatusChangedListener {
    void loadStatusChanged(LoadStatusChangedEvent event);
}
