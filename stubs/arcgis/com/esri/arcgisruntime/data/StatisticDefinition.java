// Stand-in for the ArcGIS Runtime SDK class StatisticDefinition, written for this app.
package com.esri.arcgisruntime.data;

public class StatisticDefinition {
    final String fieldName;
    final StatisticType statisticType;
    final String outputAlias;

    public StatisticDefinition(String fieldName, StatisticType statisticType, String outputAlias) {
        this.fieldName = fieldName;
        this.statisticType = statisticType;
        this.outputAlias = outputAlias;
    }
}
