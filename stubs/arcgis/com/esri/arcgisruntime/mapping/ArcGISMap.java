// Stand-in for the ArcGIS Runtime SDK class ArcGISMap, written for this app.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.internal.Loader;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A basemap plus operational layers. Loading the map starts loading the layers it holds then
 * (a layer that fails does not fail the map). Min scale and max extent are ignored.
 */
public class ArcGISMap {
    private final List<FeatureLayer> operationalLayers = new ArrayList<>();
    private final Loader loader;

    /**
     * The basemap is dropped, unlike the SDK map, which keeps it and returns it from getBasemap.
     */
    public ArcGISMap(Basemap basemap) {
        this.loader = new Loader(this, () -> { });
    }

    public List<FeatureLayer> getOperationalLayers() {
        return operationalLayers;
    }

    public void loadAsync() {
        for (FeatureLayer layer : new ArrayList<>(operationalLayers)) {
            layer.loadAsync();
        }
        loader.load();
    }

    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        loader.addStatusListener(listener);
    }

    public void setMinScale(double minScale) {
    }

    public void setMaxExtent(Envelope maxExtent) {
    }
}
