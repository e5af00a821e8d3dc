// Stand-in plumbing (no SDK counterpart) shared by the ArcGIS Runtime stand-in classes, written for
// this app: the load state of a loadable resource (table, layer, map, locator).
package com.esri.arcgisruntime.internal;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class Loader {
    /** The loading work; runs on a background thread and throws when loading fails. */
    public interface Work {
        void load() throws Exception;
    }

    private final Object source;
    private final Work work;
    private final List<LoadStatusChangedListener> statusListeners = new CopyOnWriteArrayList<>();
    private List<Runnable> doneListeners = new ArrayList<>();
    private LoadStatus status = LoadStatus.NOT_LOADED;
    private ArcGISRuntimeException error;
    private CountDownLatch latch = new CountDownLatch(1);

    public Loader(Object source, Work work) {
        this.source = source;
        this.work = work;
    }

    public synchronized LoadStatus status() {
        return status;
    }

    public synchronized ArcGISRuntimeException error() {
        return error;
    }

    /** Starts loading unless it is loading, loaded or has failed (idempotent). */
    public void load() {
        start(false);
    }

    /** Like load(), but also starts again after a failure. */
    public void retry() {
        start(true);
    }

    private void start(boolean retry) {
        synchronized (this) {
            if (status == LoadStatus.LOADING || status == LoadStatus.LOADED
                    || (status == LoadStatus.FAILED_TO_LOAD && !retry)) {
                return;
            }
            status = LoadStatus.LOADING;
            error = null;
            if (latch.getCount() == 0) {
                latch = new CountDownLatch(1);
            }
        }
        fireStatusChanged(LoadStatus.LOADING);
        Async.execute(() -> {
            Throwable failure = null;
            try {
                work.load();
            } catch (Throwable e) {
                failure = e;
            }
            List<Runnable> toRun;
            CountDownLatch done;
            LoadStatus result = failure == null ? LoadStatus.LOADED : LoadStatus.FAILED_TO_LOAD;
            synchronized (this) {
                status = result;
                error = failure == null ? null : Async.wrap(failure);
                toRun = doneListeners;
                doneListeners = new ArrayList<>();
                done = latch;
            }
            done.countDown();
            fireStatusChanged(result);
            for (Runnable r : toRun) {
                Async.toMain(r);
            }
        });
    }

    /** Loads if needed and waits (off the main thread); throws the load error on failure. */
    public void await() throws InterruptedException {
        load();
        CountDownLatch l;
        synchronized (this) {
            l = latch;
        }
        l.await();
        synchronized (this) {
            if (status != LoadStatus.LOADED) {
                throw error != null ? error : new ArcGISRuntimeException("Not loaded", null);
            }
        }
    }

    /** Runs on the main thread when the current or next load finishes; at once if already finished. */
    public void addDoneLoadingListener(Runnable listener) {
        synchronized (this) {
            if (status != LoadStatus.LOADED && status != LoadStatus.FAILED_TO_LOAD) {
                doneListeners.add(listener);
                return;
            }
        }
        Async.toMain(listener);
    }

    public void addStatusListener(LoadStatusChangedListener listener) {
        statusListeners.add(listener);
    }

    /** Tells the listeners registered by delivery time, unless the status has changed again since. */
    private void fireStatusChanged(LoadStatus changedTo) {
        Async.toMain(() -> {
            if (status() != changedTo) {
                return;
            }
            LoadStatusChangedEvent event = new LoadStatusChangedEvent(source);
            for (LoadStatusChangedListener l : statusListeners) {
                l.loadStatusChanged(event);
            }
        });
    }
}
