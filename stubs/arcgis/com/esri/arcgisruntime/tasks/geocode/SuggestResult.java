// Stand-in for the ArcGIS Runtime SDK class SuggestResult, written for this app.
package com.esri.arcgisruntime.tasks.geocode;

public class SuggestResult {
    private final String label;

    SuggestResult(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
