// Stand-in for the ArcGIS Runtime SDK enum StatisticType, written for this app.
package com.esri.arcgisruntime.data;

public enum StatisticType {
    /**
     * Only COUNT here; the SDK also has SUM, AVERAGE and more.
     */
    COUNT("count");

    final String rest;

    StatisticType(String rest) {
        this.rest = rest;
    }
}
