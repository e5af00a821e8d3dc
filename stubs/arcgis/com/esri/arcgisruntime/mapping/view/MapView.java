// Stand-in for the ArcGIS Runtime SDK class MapView, written for this app.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.Async;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain FrameLayout that keeps a viewpoint (centre in Web Mercator and scale) and converts screen
 * pixels to map points with it; it draws only a background colour. Before layout a 1080x1920 px view
 * is assumed. Scale = metres per pixel * 96 dpi / 0.0254 m per inch.
 */
public class MapView extends FrameLayout {
    private static final SpatialReference WEB_MERCATOR = SpatialReference.create(102100);
    private static final double METERS_PER_PIXEL_AT_SCALE_1 = 0.0254 / 96.0;
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    private final List<GraphicsOverlay> graphicsOverlays = new ArrayList<>();
    private final List<MapScaleChangedListener> scaleListeners = new CopyOnWriteArrayList<>();
    private double centerX;
    private double centerY;
    private double scale = 1.5e8;
    private LocationDisplay locationDisplay;
    private Callout callout;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(200, 210, 200));
    }

    /** Starts loading the map. */
    public void setMap(ArcGISMap map) {
        // The map is only loaded, not kept, so its layers are never drawn; the SDK view holds it
        // and returns it from getMap.
        map.loadAsync();
    }

    /**
     * Ignored: no attribution text is ever drawn, unlike the SDK view.
     */
    public void setAttributionTextVisible(boolean visible) {
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public void setViewpoint(Viewpoint viewpoint) {
        fit(viewpoint.getTargetGeometry(), 0);
    }

    /** Fits the geometry's extent into the view, leaving padding pixels on each side. */
    public ListenableFuture<Boolean> setViewpointGeometryAsync(Geometry geometry, double padding) {
        fit(geometry, padding);
        // The viewpoint changes at once and the future is already done with true, while the SDK
        // view animates the change and completes when it ends.
        return Async.done(true);
    }

    public ListenableFuture<Boolean> setViewpointScaleAsync(double scale) {
        moveTo(centerX, centerY, scale);
        return Async.done(true);
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point center, double scale) {
        Point c = (Point) GeometryEngine.project(center, WEB_MERCATOR);
        moveTo(c.getX(), c.getY(), scale);
        return Async.done(true);
    }

    public double getMapScale() {
        return scale;
    }

    public void addMapScaleChangedListener(MapScaleChangedListener listener) {
        scaleListeners.add(listener);
    }

    /** The map point (Web Mercator, 102100) under the screen pixel. */
    public Point screenToLocation(android.graphics.Point screenPoint) {
        double mpp = metersPerPixel();
        double x = centerX + (screenPoint.x - viewWidth() / 2.0) * mpp;
        double y = centerY - (screenPoint.y - viewHeight() / 2.0) * mpp;
        return new Point(x, y, WEB_MERCATOR);
    }

    public LocationDisplay getLocationDisplay() {
        if (locationDisplay == null) {
            locationDisplay = new LocationDisplay(this);
        }
        return locationDisplay;
    }

    public Callout getCallout() {
        if (callout == null) {
            callout = new Callout(this);
        }
        return callout;
    }

    /** Recentres on the point; a NaN scale keeps the current scale. */
    void recenter(Point point, double newScale) {
        Point c = (Point) GeometryEngine.project(point, WEB_MERCATOR);
        moveTo(c.getX(), c.getY(), Double.isNaN(newScale) || newScale <= 0 ? scale : newScale);
    }

    /** Moves the centre by a number of screen pixels (a drag). */
    void panBy(float dxPixels, float dyPixels) {
        double mpp = metersPerPixel();
        moveTo(centerX + dxPixels * mpp, centerY - dyPixels * mpp, scale);
    }

    void zoomBy(double factor) {
        moveTo(centerX, centerY, scale * factor);
    }

    private void fit(Geometry geometry, double padding) {
        Envelope e = GeometryEngine.project(geometry, WEB_MERCATOR).getExtent();
        double cx = (e.getXMin() + e.getXMax()) / 2;
        double cy = (e.getYMin() + e.getYMax()) / 2;
        double w = Math.max(1, viewWidth() - 2 * padding);
        double h = Math.max(1, viewHeight() - 2 * padding);
        double mpp = Math.max((e.getXMax() - e.getXMin()) / w, (e.getYMax() - e.getYMin()) / h);
        moveTo(cx, cy, mpp > 0 ? mpp / METERS_PER_PIXEL_AT_SCALE_1 : scale);
    }

    private void moveTo(double x, double y, double newScale) {
        if (Double.isNaN(newScale) || newScale <= 0) {
            return;
        }
        boolean scaleChanged = newScale != scale;
        centerX = x;
        centerY = y;
        scale = newScale;
        if (scaleChanged) {
            Async.toMain(() -> {
                MapScaleChangedEvent event = new MapScaleChangedEvent(this);
                for (MapScaleChangedListener l : scaleListeners) {
                    l.mapScaleChanged(event);
                }
            });
        }
    }

    private double metersPerPixel() {
        return scale * METERS_PER_PIXEL_AT_SCALE_1;
    }

    private int viewWidth() {
        return getWidth() > 0 ? getWidth() : DEFAULT_WIDTH;
    }

    private int viewHeight() {
        return getHeight() > 0 ? getHeight() : DEFAULT_HEIGHT;
    }
}
