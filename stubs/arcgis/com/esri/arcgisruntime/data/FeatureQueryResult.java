// Stand-in for the ArcGIS Runtime SDK class FeatureQueryResult, written for this app.
package com.esri.arcgisruntime.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The features of a query; every iterator() starts again at the first, with its own feature
 * objects (own attribute maps), so a feature taken twice (MainActivity's feature and oldfeature)
 * keeps the queried values in one while the other is edited.
 */
public class FeatureQueryResult implements Iterable<Feature> {
    private final List<Feature> features;

    FeatureQueryResult(List<Feature> features) {
        this.features = Collections.unmodifiableList(features);
    }

    @Override
    public Iterator<Feature> iterator() {
        List<Feature> copies = new ArrayList<>();
        for (Feature f : features) {
            copies.add(new ArcGISFeature(new LinkedHashMap<>(f.attributes), f.geometry));
        }
        return copies.iterator();
    }
}
