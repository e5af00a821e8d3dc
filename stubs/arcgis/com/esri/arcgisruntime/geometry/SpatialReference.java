// Stand-in for the ArcGIS Runtime SDK class SpatialReference, written for this app.
package com.esri.arcgisruntime.geometry;

/** Known here: WGS84 (4326) and Web Mercator (102100 = 3857); other wkids are kept but not projected. */
public final class SpatialReference {
    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid);
    }

    boolean isWebMercator() {
        return wkid == 102100 || wkid == 3857;
    }

    boolean isWgs84() {
        return wkid == 4326;
    }

    /** The wkid written to ESRI JSON (Web Mercator as 102100). */
    int jsonWkid() {
        return isWebMercator() ? 102100 : wkid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpatialReference && ((SpatialReference) o).jsonWkid() == jsonWkid();
    }

    @Override
    public int hashCode() {
        return jsonWkid();
    }

    @Override
    public String toString() {
        return "SpatialReference[wkid=" + wkid + "]";
    }
}
