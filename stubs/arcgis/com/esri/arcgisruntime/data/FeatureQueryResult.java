// Stand-in for the ArcGIS Runtime SDK class FeatureQueryResult, written for this app.
package com.esri.arcgisruntime.data;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** The features of a query; every iterator() starts again at the first (same feature objects). */
public class FeatureQueryResult implements Iterable<Feature> {
    private final List<Feature> features;

    FeatureQueryResult(List<Feature> features) {
        this.features = Collections.unmodifiableList(features);
    }

    @Override
    public Iterator<Feature> iterator() {
        return features.iterator();
    }
}
