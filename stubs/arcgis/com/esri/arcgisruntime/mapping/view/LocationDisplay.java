// Stand-in for the ArcGIS Runtime SDK class LocationDisplay, written for this app.
package com.esri.arcgisruntime.mapping.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.Async;
import com.esri.arcgisruntime.location.LocationDataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device position on a map view, fed by Android's LocationManager (GPS provider). Each fix is
 * passed, on the main thread, to the listeners as a WGS84 point; in RECENTER mode the map view
 * recentres on it (at the initial zoom scale the first time).
 */
public class LocationDisplay {
    public enum AutoPanMode {
        OFF, RECENTER
    }

    public interface LocationChangedListener {
        void onLocationChanged(LocationChangedEvent event);
    }

    public static class LocationChangedEvent {
        private final LocationDataSource.Location location;

        LocationChangedEvent(LocationDataSource.Location location) {
            this.location = location;
        }

        public LocationDataSource.Location getLocation() {
            return location;
        }
    }

    private final MapView mapView;
    private final List<LocationChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener deviceListener = this::deliver;
    private AutoPanMode autoPanMode = AutoPanMode.OFF;
    private double initialZoomScale = Double.NaN;
    private boolean started;
    private boolean firstFix = true;

    LocationDisplay(MapView mapView) {
        this.mapView = mapView;
    }

    public void setAutoPanMode(AutoPanMode autoPanMode) {
        this.autoPanMode = autoPanMode;
    }

    public void setInitialZoomScale(double scale) {
        this.initialZoomScale = scale;
    }

    public void addLocationChangedListener(LocationChangedListener listener) {
        listeners.add(listener);
    }

    /** Requests GPS updates (and delivers the last known fix) when location permission is granted. */
    public ListenableFuture<Void> startAsync() {
        // The returned future is already complete when this method returns, while the SDK display
        // completes it later, once the data source has started.
        Async.Task<Void> result = new Async.Task<>();
        if (started) {
            result.complete(null, null);
            return result;
        }
        Context context = mapView.getContext();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            result.complete(null, new SecurityException("Location permission not granted"));
            return result;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, deviceListener, Looper.getMainLooper());
            started = true;
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                deliver(last);
            }
            result.complete(null, null);
        } catch (SecurityException | IllegalArgumentException e) {
            result.complete(null, e);
        }
        return result;
    }

    /**
     * No symbol is drawn at the position, unlike the SDK display, which marks the device location
     * on the map.
     */
    private void deliver(Location fix) {
        Point position = new Point(fix.getLongitude(), fix.getLatitude(), SpatialReference.create(4326));
        Async.toMain(() -> {
            if (autoPanMode == AutoPanMode.RECENTER) {
                mapView.recenter(position, firstFix ? initialZoomScale : Double.NaN);
                firstFix = false;
            }
            LocationChangedEvent event = new LocationChangedEvent(new LocationDataSource.Location(position));
            for (LocationChangedListener l : listeners) {
                l.onLocationChanged(event);
            }
        });
    }
}
