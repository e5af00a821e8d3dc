// Stand-in for the ArcGIS Runtime SDK class SuggestParameters, written for this app.
package com.esri.arcgisruntime.tasks.geocode;

import com.esri.arcgisruntime.geometry.Geometry;

public class SuggestParameters {
    Geometry searchArea;
    String countryCode;

    public void setSearchArea(Geometry searchArea) {
        this.searchArea = searchArea;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
