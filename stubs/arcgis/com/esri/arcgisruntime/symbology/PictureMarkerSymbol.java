// Stand-in for the ArcGIS Runtime SDK class PictureMarkerSymbol, written for this app.
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.Async;

public class PictureMarkerSymbol extends Symbol {
    private PictureMarkerSymbol() {
    }

    /** A future that is already done with the symbol. */
    public static ListenableFuture<PictureMarkerSymbol> createAsync(BitmapDrawable drawable) {
        return Async.done(new PictureMarkerSymbol());
    }

    public void setWidth(float width) {
    }

    public void setHeight(float height) {
    }
}
