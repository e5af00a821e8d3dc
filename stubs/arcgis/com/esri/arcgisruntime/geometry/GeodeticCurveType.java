// Stand-in for the ArcGIS Runtime SDK enum GeodeticCurveType, written for this app.
package com.esri.arcgisruntime.geometry;

public enum GeodeticCurveType {
    GEODESIC
}
