/*
 * Looks a key up in an LRU map, then tries loadValue synchronously. On LoadException it reports a
 * miss and hands the key to createTask, either at once or through a BatchProcessor that, after its
 * wait, loads only the most recently added key. Results reach listeners through the callbacks
 * proxy as onLoaded or onMiss. Only one async task is tracked: starting a new one cancels the
 * previous one, and the task is held softly, so a collected task is simply not cancelled.
 */
package app.ui.util;

import android.os.AsyncTask;

import app.listeners.ListenerProvider;
import app.listeners.ListenerProxy;
import app.batch.BatchProcessor;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A cache that computes its values directly and, if that fails,
 * loads them with an {@link AsyncTask}, optionally batched.
 */
public abstract class AsyncLruCache<V, E> {

    public final ListenerProvider<CacheCallback<V, E>> callbacks;

    public final int maxSize;
    public final LinkedHashMap<V, E> cache;
    public boolean destroyed = false;

    public final BatchProcessor<V> loader;
    public SoftReference<AsyncTask<?, ?, ?>> pendingTask = null;
    /** Set when a pending load is given up; loaders may check it. */
    public volatile boolean cancelled = false;
    /** The batch loader's thread (the loader itself), null without batching. */
    public Thread loaderThread;

    public interface CacheCallback<V, E> {

        void onMiss();

        void onLoaded(V key, E value);
    }

    public static class LoadException extends Exception {}

    public static class CacheDestroyedException extends IllegalStateException {

        public CacheDestroyedException() {
            super("This InputValidator has been destroyed and cannot be used!");
        }
    }

    /**
     * A batchWaitTime of 0 disables batching, and a maxSize of 0 or less disables caching by
     * leaving cache null.
     */
    public AsyncLruCache(long batchWaitTime, int maxSize) {
        callbacks = new ListenerProxy(CacheCallback.class);
        if (batchWaitTime == 0) {
            loader = null;
        } else {
            loader = new BatchProcessor<V>(batchWaitTime, null) {

                @Override
                public void flush(List<V> items) {
                    cancelPendingTask();
                    // Earlier keys in the batch are dropped; for example, items [a, b, c] load
                    // only c.
                    V last = items.get(items.size() - 1);
                    cancelPendingTask();
                    AsyncTask<?, ?, ?> task = createTask(last);
                    if (task != null) {
                        pendingTask = new SoftReference<>(task);
                    }
                }
            };
            loader.start();
            loaderThread = loader;
        }
        this.maxSize = maxSize;
        if (maxSize > 0) {
            cache = new LinkedHashMap<>(maxSize);
        } else {
            cache = null;
        }
    }

    public void load(V what) {
        checkNotDestroyed();
        // A stored null value still counts as a hit.
        if (cache == null || !cache.containsKey(what)) {
            try {
                E result = loadValue(what);
                putInCache(what, result);
                callbacks.call().onLoaded(what, result);
            } catch (LoadException e) {
                callbacks.call().onMiss();
                if (loader == null) {
                    cancelPendingTask();
                    AsyncTask<?, ?, ?> task = createTask(what);
                    if (task != null) {
                        pendingTask = new SoftReference<>(task);
                    }
                } else {
                    loader.add(what, true, false);
                }
            }
        } else {
            // Removing and re-adding moves the key to the end of the map's insertion order, so the
            // trim in putInCache drops the least recently used keys first.
            E result = cache.remove(what);
            cache.put(what, result);
            callbacks.call().onLoaded(what, result);
        }
    }

    /** Starts the batch loader if it is not running yet (the constructor already starts it). */
    public void start() {
        if (loader != null && loader.getState() == Thread.State.NEW) {
            loader.start();
        }
    }

    public abstract E loadValue(V what) throws LoadException;

    public abstract AsyncTask<?, ?, ?> createTask(V what);

    public void put(V key, E value) {
        putInCache(key, value);
        // Unlike load, put skips checkNotDestroyed; after destruction it still caches but notifies
        // nobody.
        if (!destroyed) {
            callbacks.call().onLoaded(key, value);
        }
    }

    public final void putInCache(V key, E value) {
        if (cache != null && shouldCache(value)) {
            // Trimming waits until 150 entries are held; then size minus maxSize of the oldest
            // keys go, so 150 entries with maxSize 100 drop the first 50.
            if (cache.size() >= 150) {
                // Drop the oldest entries down to the maximum size
                int trimCount = cache.size() - maxSize;
                for (Iterator<V> it = cache.keySet().iterator(); trimCount-- > 0 && it.hasNext(); ) {
                    it.next();
                    it.remove();
                }
            }
            cache.put(key, value);
        }
    }

    /**
     * Override to keep values out of the map; load still reports them through onLoaded.
     */
    public boolean shouldCache(E value) {
        return true;
    }

    public void checkNotDestroyed() {
        if (destroyed) {
            throw new CacheDestroyedException();
        }
    }

    public final void cancelPendingTask() {
        AsyncTask<?, ?, ?> ref = pendingTask == null ? null : pendingTask.get();
        if (ref != null) {
            // cancel(true) also interrupts the task's thread if it is running.
            ref.cancel(true);
        }
        pendingTask = null;
    }

    public abstract static class StringAsyncCache<E> extends AsyncLruCache<String, E> {

        public StringAsyncCache(long batchWaitTime, int maxSize) {
            super(batchWaitTime, maxSize);
        }
    }
}
