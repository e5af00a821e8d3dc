// Stand-in for the ArcGIS Runtime SDK class ArcGISFeature, written for this app.
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.Async;

import java.util.Map;

/**
 * A feature of a service table. Features from a LOAD_ALL query and new features already hold all
 * their fields, so they are always loaded: loadAsync does nothing and done-loading listeners run at once.
 */
public class ArcGISFeature extends Feature {
    ArcGISFeature(Map<String, Object> attributes, Geometry geometry) {
        super(attributes, geometry);
    }

    /**
     * The SDK's loadAsync fetches the fields a feature lacks from the service; this one never
     * does, so such fields stay absent.
     */
    public void loadAsync() {
    }

    public void addDoneLoadingListener(Runnable listener) {
        Async.toMain(listener);
    }
}
