// Stand-in for the ArcGIS Runtime SDK class StatisticsQueryResult, written for this app.
package com.esri.arcgisruntime.data;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StatisticsQueryResult implements Iterable<StatisticRecord> {
    private final List<StatisticRecord> records;

    StatisticsQueryResult(List<StatisticRecord> records) {
        this.records = Collections.unmodifiableList(records);
    }

    @Override
    public Iterator<StatisticRecord> iterator() {
        return records.iterator();
    }
}
