// Stand-in for the ArcGIS Runtime SDK class DefaultMapViewOnTouchListener, written for this app.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds touches to a GestureDetector: a confirmed single tap (after the double-tap timeout) calls
 * onSingleTapConfirmed, a drag pans and a double tap zooms in. Its member names avoid those the
 * app's anonymous subclass takes from its enclosing activity.
 */
public class DefaultMapViewOnTouchListener implements View.OnTouchListener {
    protected final MapView mMapView;
    private final GestureDetector mGestureDetector;

    public DefaultMapViewOnTouchListener(Context context, MapView mapView) {
        mMapView = mapView;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return DefaultMapViewOnTouchListener.this.onSingleTapConfirmed(event);
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY) {
                mMapView.panBy(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                mMapView.zoomBy(0.5);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }
}
