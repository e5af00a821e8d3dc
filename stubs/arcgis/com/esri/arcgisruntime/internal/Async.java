// Stand-in plumbing (no SDK counterpart) shared by the ArcGIS Runtime stand-in classes, written for
// this app: the background executor, posting to the main thread, and the ListenableFuture behind
// every asynchronous call.
package com.esri.arcgisruntime.internal;

import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Async {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "arcgis-worker");
        t.setDaemon(true);
        return t;
    });

    private Async() {
    }

    /** Runs the work on a background (daemon) thread. */
    public static void execute(Runnable work) {
        POOL.execute(work);
    }

    /** Posts to the main thread's looper, as device callbacks are. */
    public static void toMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs the work in the background; the future completes with its result or error. */
    public static <V> Task<V> submit(Callable<V> work) {
        Task<V> task = new Task<>();
        POOL.execute(() -> {
            try {
                task.complete(work.call(), null);
            } catch (Throwable e) {
                task.complete(null, e);
            }
        });
        return task;
    }

    /** A future that is already done with the value. */
    public static <V> Task<V> done(V value) {
        Task<V> task = new Task<>();
        task.complete(value, null);
        return task;
    }

    /** Wraps any failure as the SDK's unchecked exception type. */
    public static ArcGISRuntimeException wrap(Throwable e) {
        if (e instanceof ArcGISRuntimeException) {
            return (ArcGISRuntimeException) e;
        }
        String msg = e.getMessage() != null ? e.getMessage() : e.toString();
        return new ArcGISRuntimeException(msg, e);
    }

    /**
     * The ListenableFuture implementation; get() waits only for the work, never for the main thread.
     * It cannot be cancelled.
     */
    public static final class Task<V> implements ListenableFuture<V> {
        private final CountDownLatch latch = new CountDownLatch(1);
        private List<Runnable> listeners = new ArrayList<>();
        private boolean done;
        private V value;
        private Throwable error;

        public void complete(V result, Throwable failure) {
            List<Runnable> toRun;
            synchronized (this) {
                done = true;
                value = result;
                error = failure == null ? null : wrap(failure);
                toRun = listeners;
                listeners = null;
            }
            latch.countDown();
            for (Runnable r : toRun) {
                toMain(r);
            }
        }

        @Override
        public void addDoneListener(Runnable listener) {
            synchronized (this) {
                if (!done) {
                    listeners.add(listener);
                    return;
                }
            }
            toMain(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public synchronized boolean isDone() {
            return done;
        }

        @Override
        public V get() throws InterruptedException, ExecutionException {
            latch.await();
            return result();
        }

        @Override
        public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            if (!latch.await(timeout, unit)) {
                throw new TimeoutException();
            }
            return result();
        }

        private synchronized V result() throws ExecutionException {
            if (error != null) {
                throw new ExecutionException(error.getMessage(), error);
            }
            return value;
        }
    }
}
