// Stand-in for the ArcGIS Runtime SDK class Geometry, written for this app.
package com.esri.arcgisruntime.geometry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.locationtech.jts.geom.GeometryFactory;

import java.util.ArrayList;
import java.util.List;

/** Immutable geometry with a spatial reference; ESRI JSON in and out. */
public abstract class Geometry {
    final SpatialReference spatialReference;

    Geometry(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public abstract GeometryType getGeometryType();

    public abstract Envelope getExtent();

    /** ESRI JSON of this geometry, with its spatial reference. */
    public String toJson() {
        try {
            JSONObject o = json();
            if (spatialReference != null) {
                o.put("spatialReference", new JSONObject().put("wkid", spatialReference.jsonWkid()));
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Parses ESRI JSON (point, polygon, envelope); a spatialReference in the JSON wins over the given one. */
    public static Geometry fromJson(String json, SpatialReference spatialReference) {
        try {
            JSONObject o = new JSONObject(json);
            SpatialReference sr = spatialReference;
            JSONObject srJson = o.optJSONObject("spatialReference");
            if (srJson != null && srJson.has("wkid")) {
                sr = SpatialReference.create(srJson.getInt("wkid"));
            }
            if (o.has("x")) {
                return new Point(o.getDouble("x"), o.getDouble("y"), sr);
            }
            if (o.has("xmin")) {
                return new Envelope(o.getDouble("xmin"), o.getDouble("ymin"), o.getDouble("xmax"), o.getDouble("ymax"), sr);
            }
            if (o.has("rings")) {
                JSONArray rings = o.getJSONArray("rings");
                List<double[][]> parts = new ArrayList<>();
                for (int i = 0; i < rings.length(); i++) {
                    JSONArray ring = rings.getJSONArray(i);
                    double[][] pts = new double[ring.length()][];
                    for (int j = 0; j < ring.length(); j++) {
                        JSONArray xy = ring.getJSONArray(j);
                        pts[j] = new double[] {xy.getDouble(0), xy.getDouble(1)};
                    }
                    parts.add(pts);
                }
                return new Polygon(parts, sr);
            }
            throw new IllegalArgumentException("Unsupported geometry JSON: " + json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid geometry JSON", e);
        }
    }

    /** ESRI JSON without the spatial reference. */
    abstract JSONObject json() throws JSONException;

    /** The same geometry with every vertex mapped, in another spatial reference. */
    abstract Geometry map(GeometryEngine.XY f, SpatialReference to);

    abstract org.locationtech.jts.geom.Geometry toJts(GeometryFactory factory);
}
