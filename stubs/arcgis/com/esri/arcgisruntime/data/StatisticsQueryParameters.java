// Stand-in for the ArcGIS Runtime SDK class StatisticsQueryParameters, written for this app.
package com.esri.arcgisruntime.data;

import java.util.ArrayList;
import java.util.List;

public class StatisticsQueryParameters {
    final List<StatisticDefinition> statisticDefinitions;
    final List<String> groupByFieldNames = new ArrayList<>();
    final List<QueryParameters.OrderBy> orderByFields = new ArrayList<>();
    String whereClause = "";

    public StatisticsQueryParameters(List<StatisticDefinition> statisticDefinitions) {
        this.statisticDefinitions = new ArrayList<>(statisticDefinitions);
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    public List<String> getGroupByFieldNames() {
        return groupByFieldNames;
    }

    public List<QueryParameters.OrderBy> getOrderByFields() {
        return orderByFields;
    }
}
