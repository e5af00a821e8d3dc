// Stand-in for the ArcGIS Runtime SDK enum LinearUnitId, written for this app.
package com.esri.arcgisruntime.geometry;

public enum LinearUnitId {
    METERS(1.0), KILOMETERS(1000.0);

    final double metersPerUnit;

    LinearUnitId(double metersPerUnit) {
        this.metersPerUnit = metersPerUnit;
    }
}
