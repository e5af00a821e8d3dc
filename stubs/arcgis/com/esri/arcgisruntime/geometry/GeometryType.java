// Stand-in for the ArcGIS Runtime SDK enum GeometryType, written for this app.
package com.esri.arcgisruntime.geometry;

public enum GeometryType {
    POINT, ENVELOPE, POLYGON
}
