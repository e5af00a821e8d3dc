// Stand-in for the ArcGIS Runtime SDK class AngularUnit, written for this app.
package com.esri.arcgisruntime.geometry;

/** Unit of the azimuths of a geodetic distance; the app reads no azimuth, so it is ignored. */
public class AngularUnit {
    public AngularUnit(AngularUnitId id) {
    }
}
