// Stand-in helper for the GIS server stand-in (GisServer): converts ESRI JSON geometry to and from
// JTS geometry and between Web Mercator (wkid 102100/3857) and WGS84 (wkid 4326).
package gisserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.CoordinateSequenceFilter;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

final class Geo {
    static final GeometryFactory GF = new GeometryFactory();
    static final int MERCATOR = 102100, WGS84 = 4326;
    private static final double K = 20037508.34 / 180;

    private Geo() {}

    /** Maps the accepted wkids to MERCATOR or WGS84; anything else is rejected. */
    static int wkid(int wkid) {
        if (wkid == 102100 || wkid == 3857 || wkid == 900913 || wkid == 102113) return MERCATOR;
        if (wkid == 4326) return WGS84;
        throw new IllegalArgumentException("Unsupported spatial reference " + wkid);
    }

    /** Reads a spatial reference parameter: a bare wkid or {"wkid":n} / {"latestWkid":n}. */
    static int wkid(String param, int dflt) throws JSONException {
        if (param == null || param.isBlank()) return dflt;
        String s = param.trim();
        if (!s.startsWith("{")) return wkid(Integer.parseInt(s));
        return wkidOf(new JSONObject(s), dflt);
    }

    static int wkidOf(JSONObject sr, int dflt) throws JSONException {
        if (sr == null) return dflt;
        int w = sr.optInt("wkid", sr.optInt("latestWkid", 0));
        return w == 0 ? dflt : wkid(w);
    }

    /**
     * Parses an ESRI JSON geometry (point, multipoint, polyline, polygon or envelope) into JTS
     * geometry in Web Mercator. The geometry's own spatialReference wins over inSR.
     */
    static Geometry fromEsri(JSONObject g, int inSR) throws JSONException {
        int sr = wkidOf(g.optJSONObject("spatialReference"), inSR);
        Geometry geom;
        if (g.has("x")) {
            geom = g.isNull("x") ? GF.createPoint() : GF.createPoint(new Coordinate(g.getDouble("x"), g.getDouble("y")));
        } else if (g.has("xmin")) {
            geom = GF.toGeometry(new Envelope(g.getDouble("xmin"), g.getDouble("xmax"), g.getDouble("ymin"), g.getDouble("ymax")));
        } else if (g.has("points")) {
            geom = GF.createMultiPointFromCoords(coords(g.getJSONArray("points"), false));
        } else if (g.has("paths")) {
            JSONArray paths = g.getJSONArray("paths");
            LineString[] lines = new LineString[paths.length()];
            for (int i = 0; i < lines.length; i++) lines[i] = GF.createLineString(coords(paths.getJSONArray(i), false));
            geom = GF.createMultiLineString(lines);
        } else if (g.has("rings")) {
            // Rings combine by the even-odd rule, so ring orientation does not matter here.
            JSONArray rings = g.getJSONArray("rings");
            geom = GF.createPolygon();
            for (int i = 0; i < rings.length(); i++) {
                geom = geom.symDifference(GF.createPolygon(coords(rings.getJSONArray(i), true)));
            }
        } else {
            throw new IllegalArgumentException("Unsupported geometry: " + g);
        }
        return project(geom, sr, MERCATOR);
    }

    /** Geometry query parameter: ESRI JSON, or the short forms "x,y" and "xmin,ymin,xmax,ymax". */
    static Geometry fromParam(String param, int inSR) throws JSONException {
        String s = param.trim();
        if (s.startsWith("{")) return fromEsri(new JSONObject(s), inSR);
        String[] p = s.split(",");
        JSONObject g = new JSONObject();
        try {
            if (p.length == 2) {
                g.put("x", Double.parseDouble(p[0].trim())).put("y", Double.parseDouble(p[1].trim()));
            } else if (p.length == 4) {
                g.put("xmin", Double.parseDouble(p[0].trim())).put("ymin", Double.parseDouble(p[1].trim()))
                        .put("xmax", Double.parseDouble(p[2].trim())).put("ymax", Double.parseDouble(p[3].trim()));
            } else {
                throw new IllegalArgumentException("Invalid geometry: " + param);
            }
        } catch (NumberFormatException | JSONException e) {
            throw new IllegalArgumentException("Invalid geometry: " + param);
        }
        return fromEsri(g, inSR);
    }

    private static Coordinate[] coords(JSONArray a, boolean closeRing) throws JSONException {
        int n = a.length();
        boolean close = closeRing && n > 0 && !a.getJSONArray(0).toString().equals(a.getJSONArray(n - 1).toString());
        Coordinate[] c = new Coordinate[n + (close ? 1 : 0)];
        for (int i = 0; i < n; i++) c[i] = new Coordinate(a.getJSONArray(i).getDouble(0), a.getJSONArray(i).getDouble(1));
        if (close) c[n] = new Coordinate(c[0]);
        return c;
    }

    /** Converts JTS geometry (Web Mercator) to ESRI JSON in outSR; polygon shells clockwise. */
    static JSONObject toEsri(Geometry geom, int outSR) throws JSONException {
        Geometry g = project(geom, MERCATOR, outSR);
        JSONObject o = new JSONObject();
        String type = g.getGeometryType();
        if (type.equals("Point")) {
            if (g.isEmpty()) return o.put("x", JSONObject.NULL);
            return o.put("x", g.getCoordinate().x).put("y", g.getCoordinate().y);
        }
        if (type.equals("MultiPoint")) return o.put("points", array(g.getCoordinates()));
        JSONArray parts = new JSONArray();
        for (int i = 0; i < g.getNumGeometries(); i++) {
            Geometry part = g.getGeometryN(i);
            if (part instanceof Polygon) {
                Polygon p = (Polygon) part;
                parts.put(ring(p.getExteriorRing(), false));
                for (int h = 0; h < p.getNumInteriorRing(); h++) parts.put(ring(p.getInteriorRingN(h), true));
            } else if (part instanceof LineString) {
                parts.put(array(part.getCoordinates()));
            }
        }
        return o.put(type.contains("Polygon") ? "rings" : "paths", parts);
    }

    private static JSONArray ring(LinearRing r, boolean counterClockwise) throws JSONException {
        Coordinate[] c = r.getCoordinates();
        if (Orientation.isCCW(c) != counterClockwise) c = r.reverse().getCoordinates();
        return array(c);
    }

    private static JSONArray array(Coordinate[] cs) throws JSONException {
        JSONArray a = new JSONArray();
        for (Coordinate c : cs) a.put(new JSONArray().put(c.x).put(c.y));
        return a;
    }

    static Geometry project(Geometry g, int from, int to) {
        if (from == to) return g;
        Geometry copy = g.copy();
        copy.apply(new CoordinateSequenceFilter() {
            public void filter(CoordinateSequence seq, int i) {
                double x = seq.getX(i), y = seq.getY(i);
                if (to == WGS84) {
                    seq.setOrdinate(i, 0, x / K);
                    seq.setOrdinate(i, 1, Math.atan(Math.exp(y / K * Math.PI / 180)) * 360 / Math.PI - 90);
                } else {
                    double lat = Math.max(-85.0511, Math.min(85.0511, y));
                    seq.setOrdinate(i, 0, x * K);
                    seq.setOrdinate(i, 1, Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180) * K);
                }
            }
            public boolean isDone() { return false; }
            public boolean isGeometryChanged() { return true; }
        });
        return copy;
    }

    static JSONObject envelope(Envelope e, int outSR) throws JSONException {
        Geometry g = project(GF.toGeometry(e), MERCATOR, outSR);
        Envelope p = g.getEnvelopeInternal();
        return new JSONObject().put("xmin", p.getMinX()).put("ymin", p.getMinY()).put("xmax", p.getMaxX())
                .put("ymax", p.getMaxY()).put("spatialReference", spatialReference(outSR));
    }

    static JSONObject spatialReference(int sr) throws JSONException {
        return sr == MERCATOR ? new JSONObject().put("wkid", 102100).put("latestWkid", 3857) : new JSONObject().put("wkid", sr);
    }
}
