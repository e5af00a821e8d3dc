// Stand-in for the ArcGIS Runtime SDK class FeatureLayer, written for this app.
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.loadable.LoadStatus;

/** A layer over a service feature table; loading the layer is loading its table. Draws nothing. */
public class FeatureLayer {
    private final ServiceFeatureTable featureTable;

    public FeatureLayer(ServiceFeatureTable featureTable) {
        this.featureTable = featureTable;
    }

    public ServiceFeatureTable getFeatureTable() {
        return featureTable;
    }

    /**
     * Load state belongs to the table, so loading the table anywhere also loads this layer; the
     * SDK layer keeps a load state of its own.
     */
    public void loadAsync() {
        featureTable.loadAsync();
    }

    public void addDoneLoadingListener(Runnable listener) {
        featureTable.addDoneLoadingListener(listener);
    }

    public LoadStatus getLoadStatus() {
        return featureTable.getLoadStatus();
    }

    public ArcGISRuntimeException getLoadError() {
        return featureTable.getLoadError();
    }

    /** The layer info's extent (null until loaded). */
    public Envelope getFullExtent() {
        return featureTable.getExtent();
    }

    /** The layer info's name (null until loaded). */
    public String getName() {
        return featureTable.getTableName();
    }
}
