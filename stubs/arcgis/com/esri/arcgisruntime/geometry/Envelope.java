// Stand-in for the ArcGIS Runtime SDK class Envelope, written for this app.
package com.esri.arcgisruntime.geometry;

import org.json.JSONException;
import org.json.JSONObject;
import org.locationtech.jts.geom.GeometryFactory;

public class Envelope extends Geometry {
    private final double xmin;
    private final double ymin;
    private final double xmax;
    private final double ymax;

    public Envelope(double xmin, double ymin, double xmax, double ymax, SpatialReference spatialReference) {
        super(spatialReference);
        this.xmin = Math.min(xmin, xmax);
        this.ymin = Math.min(ymin, ymax);
        this.xmax = Math.max(xmin, xmax);
        this.ymax = Math.max(ymin, ymax);
    }

    public double getXMin() {
        return xmin;
    }

    public double getYMin() {
        return ymin;
    }

    public double getXMax() {
        return xmax;
    }

    public double getYMax() {
        return ymax;
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.ENVELOPE;
    }

    @Override
    public Envelope getExtent() {
        return this;
    }

    @Override
    JSONObject json() throws JSONException {
        return new JSONObject().put("xmin", xmin).put("ymin", ymin).put("xmax", xmax).put("ymax", ymax);
    }

    @Override
    Geometry map(GeometryEngine.XY f, SpatialReference to) {
        double[] a = f.apply(xmin, ymin);
        double[] b = f.apply(xmax, ymax);
        return new Envelope(a[0], a[1], b[0], b[1], to);
    }

    @Override
    org.locationtech.jts.geom.Geometry toJts(GeometryFactory factory) {
        return factory.toGeometry(new org.locationtech.jts.geom.Envelope(xmin, xmax, ymin, ymax));
    }

    @Override
    public String toString() {
        return "Envelope[" + xmin + ", " + ymin + ", " + xmax + ", " + ymax + ", " + spatialReference + "]";
    }
}
