// Stand-in for the ArcGIS Runtime SDK class LinearUnit, written for this app.
package com.esri.arcgisruntime.geometry;

public class LinearUnit {
    final LinearUnitId id;

    public LinearUnit(LinearUnitId id) {
        this.id = id;
    }

    double toMeters(double value) {
        return value * id.metersPerUnit;
    }

    double fromMeters(double meters) {
        return meters / id.metersPerUnit;
    }
}
