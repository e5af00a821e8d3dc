// Stand-in for the ArcGIS Runtime SDK class Point, written for this app.
package com.esri.arcgisruntime.geometry;

import org.json.JSONException;
import org.json.JSONObject;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;

public class Point extends Geometry {
    private final double x;
    private final double y;

    public Point(double x, double y, SpatialReference spatialReference) {
        super(spatialReference);
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POINT;
    }

    @Override
    public Envelope getExtent() {
        return new Envelope(x, y, x, y, spatialReference);
    }

    @Override
    JSONObject json() throws JSONException {
        return new JSONObject().put("x", x).put("y", y);
    }

    @Override
    Geometry map(GeometryEngine.XY f, SpatialReference to) {
        double[] p = f.apply(x, y);
        return new Point(p[0], p[1], to);
    }

    @Override
    org.locationtech.jts.geom.Geometry toJts(GeometryFactory factory) {
        return factory.createPoint(new Coordinate(x, y));
    }

    @Override
    public String toString() {
        return "Point[x=" + x + ", y=" + y + ", " + spatialReference + "]";
    }
}
