// Stand-in for the ArcGIS Runtime SDK class QueryParameters, written for this app.
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.Geometry;

/** Where clause (default "", all rows), optional geometry filter, and whether to return geometry (default true). */
public class QueryParameters {
    String whereClause = "";
    Geometry geometry;
    boolean returnGeometry = true;
    SpatialRelationship spatialRelationship = SpatialRelationship.INTERSECTS;

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setReturnGeometry(boolean returnGeometry) {
        this.returnGeometry = returnGeometry;
    }

    public void setSpatialRelationship(SpatialRelationship spatialRelationship) {
        this.spatialRelationship = spatialRelationship;
    }

    public enum SpatialRelationship {
        INTERSECTS("esriSpatialRelIntersects");

        final String rest;

        SpatialRelationship(String rest) {
            this.rest = rest;
        }
    }

    public enum SortOrder {
        ASCENDING
    }

    /** Always ascending: ASCENDING is the only sort order. */
    public static class OrderBy {
        final String fieldName;

        /**
         * sortOrder is dropped, unlike the SDK's OrderBy, which keeps it and also accepts
         * DESCENDING.
         */
        public OrderBy(String fieldName, SortOrder sortOrder) {
            this.fieldName = fieldName;
        }
    }
}
