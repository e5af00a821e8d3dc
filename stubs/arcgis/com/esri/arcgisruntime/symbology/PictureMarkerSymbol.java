// Stand-in for the ArcGIS Runtime SDK class PictureMarkerSymbol, written for this app.
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.Async;

public class PictureMarkerSymbol extends Symbol {
    private final BitmapDrawable drawable;
    private float width;
    private float height;

    private PictureMarkerSymbol(BitmapDrawable drawable) {
        this.drawable = drawable;
        this.width = drawable == null ? 0 : drawable.getIntrinsicWidth();
        this.height = drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    /** A future that is already done with the symbol. */
    public static ListenableFuture<PictureMarkerSymbol> createAsync(BitmapDrawable drawable) {
        return Async.done(new PictureMarkerSymbol(drawable));
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
