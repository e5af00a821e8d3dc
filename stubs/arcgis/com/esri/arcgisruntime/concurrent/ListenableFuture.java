// Stand-in for the ArcGIS Runtime SDK interface ListenableFuture, written for this app.
package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.Future;

/** A Future whose done listeners run on the main thread once the work has finished. */
public interface ListenableFuture<V> extends Future<V> {
    void addDoneListener(Runnable listener);
}
