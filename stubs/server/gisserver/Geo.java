// Stand-in helper for the GIS server stand-in (GisServer): converts ESRI JSON geometry to and from
// JTS geometry, all in Web Mercator (wkid 102100), the only spatial reference the app's clients send.
package gisserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

final class Geo {
    static final GeometryFactory GF = new GeometryFactory();
    static final int MERCATOR = 102100;

    private Geo() {}

    /** Accepts Web Mercator (102100) only; anything else is rejected. */
    static int wkid(int wkid) {
        // A wkid of 3857, which ArcGIS Server accepts as the same Web Mercator, is rejected here
        // as well.
        if (wkid == MERCATOR) return MERCATOR;
        throw new IllegalArgumentException("Unsupported spatial reference " + wkid);
    }

    /** Reads a spatial reference parameter: a bare wkid. */
    static int wkid(String param, int dflt) {
        if (param == null || param.isBlank()) return dflt;
        // Only a bare number is read, so a spatial reference given as JSON such as
        // {"wkid":102100}, which ArcGIS Server accepts, fails in parseInt.
        return wkid(Integer.parseInt(param.trim()));
    }

    /** Reads a geometry's spatialReference {"wkid":n}. */
    static int wkidOf(JSONObject sr, int dflt) {
        if (sr == null) return dflt;
        int w = sr.optInt("wkid", 0);
        return w == 0 ? dflt : wkid(w);
    }

    /**
     * Parses an ESRI JSON geometry (point, polygon or envelope) into JTS geometry in Web Mercator.
     * The geometry's own spatialReference, or else inSR, must be Web Mercator.
     */
    static Geometry fromEsri(JSONObject g, int inSR) throws JSONException {
        wkidOf(g.optJSONObject("spatialReference"), inSR);
        Geometry geom;
        if (g.has("x")) {
            geom = GF.createPoint(new Coordinate(g.getDouble("x"), g.getDouble("y")));
        } else if (g.has("xmin")) {
            geom = GF.toGeometry(new Envelope(g.getDouble("xmin"), g.getDouble("xmax"), g.getDouble("ymin"), g.getDouble("ymax")));
        } else if (g.has("rings")) {
            // Rings combine by the even-odd rule, so ring orientation does not matter here.
            JSONArray rings = g.getJSONArray("rings");
            geom = GF.createPolygon();
            for (int i = 0; i < rings.length(); i++) {
                geom = geom.symDifference(GF.createPolygon(coords(rings.getJSONArray(i))));
            }
        } else {
            // Multipoints and polylines ("points", "paths"), which ArcGIS Server accepts, are
            // rejected here.
            throw new IllegalArgumentException("Unsupported geometry: " + g);
        }
        return geom;
    }

    /** Geometry query parameter: ESRI JSON. */
    static Geometry fromParam(String param, int inSR) throws JSONException {
        // Only ESRI JSON is read, so the simple x,y and xmin,ymin,xmax,ymax syntax that ArcGIS
        // Server takes for geometry parameters fails in the JSON parser.
        return fromEsri(new JSONObject(param.trim()), inSR);
    }

    private static Coordinate[] coords(JSONArray a) throws JSONException {
        int n = a.length();
        boolean close = n > 0 && !a.getJSONArray(0).toString().equals(a.getJSONArray(n - 1).toString());
        Coordinate[] c = new Coordinate[n + (close ? 1 : 0)];
        for (int i = 0; i < n; i++) c[i] = new Coordinate(a.getJSONArray(i).getDouble(0), a.getJSONArray(i).getDouble(1));
        if (close) c[n] = new Coordinate(c[0]);
        return c;
    }

    /** Converts JTS geometry (a point or polygons) to ESRI JSON; polygon shells clockwise. */
    static JSONObject toEsri(Geometry g) throws JSONException {
        JSONObject o = new JSONObject();
        if (g.getGeometryType().equals("Point")) return o.put("x", g.getCoordinate().x).put("y", g.getCoordinate().y);
        JSONArray rings = new JSONArray();
        for (int i = 0; i < g.getNumGeometries(); i++) {
            Polygon p = (Polygon) g.getGeometryN(i);
            rings.put(ring(p.getExteriorRing(), false));
            for (int h = 0; h < p.getNumInteriorRing(); h++) rings.put(ring(p.getInteriorRingN(h), true));
        }
        return o.put("rings", rings);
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

    static JSONObject envelope(Envelope e) throws JSONException {
        return new JSONObject().put("xmin", e.getMinX()).put("ymin", e.getMinY()).put("xmax", e.getMaxX())
                .put("ymax", e.getMaxY()).put("spatialReference", spatialReference());
    }

    static JSONObject spatialReference() throws JSONException {
        return new JSONObject().put("wkid", MERCATOR).put("latestWkid", 3857);
    }
}
