// Stand-in for the ArcGIS Runtime SDK class StatisticRecord, written for this app.
package com.esri.arcgisruntime.data;

import java.util.Map;

/** One row of a statistics query: the group-by field values (the statistics are not read by the app). */
public class StatisticRecord {
    private final Map<String, Object> group;

    StatisticRecord(Map<String, Object> group) {
        this.group = group;
    }

    public Map<String, Object> getGroup() {
        return group;
    }
}
