// Stand-in for the ArcGIS Runtime SDK class Callout, written for this app.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.Point;

/** show() adds the content view, centred, into the map view so it is visible and clickable; dismiss() removes it. */
public class Callout {
    private final MapView mapView;
    private View content;
    private View shown;

    Callout(MapView mapView) {
        this.mapView = mapView;
    }

    public void setStyle(Style style) {
    }

    /**
     * Ignored, unlike the SDK callout, which anchors the content at this map point; here it always
     * sits at the view's centre.
     */
    public void setLocation(Point location) {
    }

    public void setContent(View content) {
        this.content = content;
    }

    public void show() {
        if (shown != null && shown != content) {
            dismiss();
        }
        if (content == null || shown == content) {
            return;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        mapView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        shown = content;
    }

    public boolean isShowing() {
        return shown != null;
    }

    public void dismiss() {
        if (shown != null) {
            mapView.removeView(shown);
            shown = null;
        }
    }

    /** The style xml is not parsed. */
    public static class Style {
        public Style(Context context, int resourceId) {
        }
    }
}
