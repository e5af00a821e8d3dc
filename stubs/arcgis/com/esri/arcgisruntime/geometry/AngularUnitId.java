// Stand-in for the ArcGIS Runtime SDK enum AngularUnitId, written for this app.
package com.esri.arcgisruntime.geometry;

public enum AngularUnitId {
    DEGREES
}
