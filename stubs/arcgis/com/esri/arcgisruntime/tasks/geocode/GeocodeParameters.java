// Stand-in for the ArcGIS Runtime SDK class GeocodeParameters, written for this app.
package com.esri.arcgisruntime.tasks.geocode;

import com.esri.arcgisruntime.geometry.Geometry;

import java.util.ArrayList;
import java.util.List;

public class GeocodeParameters {
    final List<String> resultAttributeNames = new ArrayList<>();
    Geometry searchArea;
    String countryCode;
    int maxResults;

    public List<String> getResultAttributeNames() {
        return resultAttributeNames;
    }

    public void setSearchArea(Geometry searchArea) {
        this.searchArea = searchArea;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }
}
