// Stand-in for the ArcGIS Runtime SDK class ArcGISFeature, written for this app.
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.Async;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A feature of a service table. Features from a LOAD_ALL query and new features already hold all
 * their fields, so they start loaded; loadAsync marks loaded and runs waiting done-loading listeners.
 */
public class ArcGISFeature extends Feature {
    private boolean loaded;
    private final List<Runnable> doneLoading = new ArrayList<>();

    ArcGISFeature(Map<String, Object> attributes, Geometry geometry, boolean loaded) {
        super(attributes, geometry);
        this.loaded = loaded;
    }

    public void loadAsync() {
        List<Runnable> toRun;
        synchronized (this) {
            loaded = true;
            toRun = new ArrayList<>(doneLoading);
            doneLoading.clear();
        }
        for (Runnable r : toRun) {
            Async.toMain(r);
        }
    }

    public void addDoneLoadingListener(Runnable listener) {
        synchronized (this) {
            if (!loaded) {
                doneLoading.add(listener);
                return;
            }
        }
        Async.toMain(listener);
    }
}
