// Stand-in for the ArcGIS Runtime SDK class GeometryEngine, written for this app.
package com.esri.arcgisruntime.geometry;

import org.locationtech.jts.geom.GeometryFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Projection between WGS84 and Web Mercator (spherical formulas), intersects via JTS, and geodesic
 * buffer and distance on a sphere of mean earth radius.
 */
public final class GeometryEngine {
    private static final double WM_RADIUS = 6378137.0;
    private static final double EARTH_RADIUS = 6371008.8;
    private static final double MAX_LAT = 85.0511287798066;
    private static final int BUFFER_VERTICES = 90;
    private static final GeometryFactory JTS = new GeometryFactory();

    /** Maps one vertex. */
    interface XY {
        double[] apply(double x, double y);
    }

    private GeometryEngine() {
    }

    /**
     * Only WGS84 and Web Mercator convert into each other here, and any other pair throws, whereas
     * the SDK projects between many spatial references.
     */
    public static Geometry project(Geometry geometry, SpatialReference to) {
        SpatialReference from = geometry.spatialReference;
        if (from == null || to == null || from.equals(to)) {
            return from == null && to != null ? geometry.map((x, y) -> new double[] {x, y}, to) : geometry;
        }
        if (from.isWgs84() && to.isWebMercator()) {
            return geometry.map(GeometryEngine::toWebMercator, to);
        }
        if (from.isWebMercator() && to.isWgs84()) {
            return geometry.map(GeometryEngine::toWgs84, to);
        }
        throw new IllegalArgumentException("Projection from " + from + " to " + to + " is not supported");
    }

    public static boolean intersects(Geometry geometry1, Geometry geometry2) {
        Geometry other = geometry1.spatialReference == null ? geometry2 : project(geometry2, geometry1.spatialReference);
        return geometry1.toJts(JTS).intersects(other.toJts(JTS));
    }

    /**
     * A polygon whose vertices lie at the geodesic distance around the point (the app buffers only
     * points), computed on the sphere, in the point's spatial reference. The max deviation is not used.
     */
    public static Polygon bufferGeodetic(Geometry geometry, double distance, LinearUnit distanceUnit,
                                         double maxDeviation, GeodeticCurveType curveType) {
        // The max deviation and curve type are ignored: the result is always a 90-vertex ring on a
        // sphere around a point only, whereas the SDK buffers any geometry on the ellipsoid.
        double meters = distanceUnit.toMeters(distance);
        SpatialReference sr = geometry.spatialReference;
        SpatialReference wgs84 = SpatialReference.create(4326);
        List<double[][]> rings = new ArrayList<>();
        Point c = (Point) project(geometry, wgs84);
        double lat1 = Math.toRadians(c.getY());
        double lon1 = Math.toRadians(c.getX());
        double d = meters / EARTH_RADIUS;
        double[][] ring = new double[BUFFER_VERTICES + 1][];
        for (int i = 0; i < BUFFER_VERTICES; i++) {
            // Clockwise from north, so the ring is an outer ring in ESRI terms.
            double bearing = 2 * Math.PI * i / BUFFER_VERTICES;
            double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(bearing));
            double lon2 = lon1 + Math.atan2(Math.sin(bearing) * Math.sin(d) * Math.cos(lat1),
                    Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));
            ring[i] = new double[] {Math.toDegrees(lon2), Math.toDegrees(lat2)};
        }
        ring[BUFFER_VERTICES] = ring[0];
        rings.add(ring);
        Polygon p = new Polygon(rings, wgs84);
        return sr == null || sr.isWgs84() ? p : (Polygon) project(p, sr);
    }

    /**
     * Haversine on a sphere that ignores the curve type and azimuth unit; the SDK measures on the
     * ellipsoid and also returns azimuths.
     */
    public static GeodeticDistanceResult distanceGeodetic(Point point1, Point point2, LinearUnit distanceUnit,
                                                          AngularUnit azimuthUnit, GeodeticCurveType curveType) {
        SpatialReference wgs84 = SpatialReference.create(4326);
        Point a = (Point) project(point1, wgs84);
        Point b = (Point) project(point2, wgs84);
        double lat1 = Math.toRadians(a.getY());
        double lat2 = Math.toRadians(b.getY());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getX() - a.getX());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double meters = 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
        return new GeodeticDistanceResult(distanceUnit.fromMeters(meters));
    }

    private static double[] toWebMercator(double lon, double lat) {
        double clamped = Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
        double x = WM_RADIUS * Math.toRadians(lon);
        double y = WM_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
        return new double[] {x, y};
    }

    private static double[] toWgs84(double x, double y) {
        double lon = Math.toDegrees(x / WM_RADIUS);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / WM_RADIUS)) - Math.PI / 2);
        return new double[] {lon, lat};
    }
}
