// Stand-in for the ArcGIS Runtime SDK class Polygon, written for this app.
package com.esri.arcgisruntime.geometry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;

import java.util.ArrayList;
import java.util.List;

/** Rings of [x, y] vertices as in ESRI JSON: clockwise rings are outer rings, counter-clockwise ones holes. */
public class Polygon extends Geometry {
    private final List<double[][]> rings;

    Polygon(List<double[][]> rings, SpatialReference spatialReference) {
        super(spatialReference);
        this.rings = rings;
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POLYGON;
    }

    @Override
    public Envelope getExtent() {
        double xmin = Double.NaN, ymin = Double.NaN, xmax = Double.NaN, ymax = Double.NaN;
        for (double[][] ring : rings) {
            for (double[] p : ring) {
                xmin = Double.isNaN(xmin) ? p[0] : Math.min(xmin, p[0]);
                ymin = Double.isNaN(ymin) ? p[1] : Math.min(ymin, p[1]);
                xmax = Double.isNaN(xmax) ? p[0] : Math.max(xmax, p[0]);
                ymax = Double.isNaN(ymax) ? p[1] : Math.max(ymax, p[1]);
            }
        }
        return new Envelope(xmin, ymin, xmax, ymax, spatialReference);
    }

    @Override
    JSONObject json() throws JSONException {
        JSONArray out = new JSONArray();
        for (double[][] ring : rings) {
            JSONArray r = new JSONArray();
            for (double[] p : ring) {
                r.put(new JSONArray().put(p[0]).put(p[1]));
            }
            out.put(r);
        }
        return new JSONObject().put("rings", out);
    }

    @Override
    Geometry map(GeometryEngine.XY f, SpatialReference to) {
        List<double[][]> out = new ArrayList<>();
        for (double[][] ring : rings) {
            double[][] r = new double[ring.length][];
            for (int i = 0; i < ring.length; i++) {
                r[i] = f.apply(ring[i][0], ring[i][1]);
            }
            out.add(r);
        }
        return new Polygon(out, to);
    }

    @Override
    org.locationtech.jts.geom.Geometry toJts(GeometryFactory factory) {
        List<LinearRing> shells = new ArrayList<>();
        List<LinearRing> holes = new ArrayList<>();
        boolean anyClockwise = false;
        for (double[][] ring : rings) {
            anyClockwise |= signedArea(ring) < 0;
        }
        for (double[][] ring : rings) {
            if (ring.length < 3) {
                continue;
            }
            LinearRing lr = factory.createLinearRing(closed(ring));
            if (!anyClockwise || signedArea(ring) < 0) {
                shells.add(lr);
            } else {
                holes.add(lr);
            }
        }
        List<org.locationtech.jts.geom.Polygon> polys = new ArrayList<>();
        for (LinearRing shell : shells) {
            org.locationtech.jts.geom.Polygon shellPoly = factory.createPolygon(shell);
            List<LinearRing> inner = new ArrayList<>();
            for (LinearRing hole : holes) {
                if (shellPoly.contains(factory.createPoint(hole.getCoordinateN(0)))) {
                    inner.add(hole);
                }
            }
            polys.add(factory.createPolygon(shell, inner.toArray(new LinearRing[0])));
        }
        return polys.size() == 1 ? polys.get(0) : factory.createMultiPolygon(polys.toArray(new org.locationtech.jts.geom.Polygon[0]));
    }

    private static Coordinate[] closed(double[][] ring) {
        boolean isClosed = ring[0][0] == ring[ring.length - 1][0] && ring[0][1] == ring[ring.length - 1][1];
        Coordinate[] c = new Coordinate[ring.length + (isClosed ? 0 : 1)];
        for (int i = 0; i < ring.length; i++) {
            c[i] = new Coordinate(ring[i][0], ring[i][1]);
        }
        c[c.length - 1] = new Coordinate(ring[0][0], ring[0][1]);
        return c;
    }

    private static double signedArea(double[][] ring) {
        double a = 0;
        for (int i = 0; i < ring.length; i++) {
            double[] p = ring[i];
            double[] q = ring[(i + 1) % ring.length];
            a += p[0] * q[1] - q[0] * p[1];
        }
        return a / 2;
    }
}
