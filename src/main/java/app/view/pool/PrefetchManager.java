/*
 * Fills view pools ahead of need as a low-priority timed task, and drops pooled entries tied to
 * destroyed activities. run makes repeated passes over the shared prefetchers list, asking each
 * pool to prefetch, until one pass finds no pool still filling. Activity destruction prunes every
 * pool's per-Context map.
 */
package app.view.pool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;
import app.view.main.timing.FrameScheduler.Priority;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Prefetch the predefined views from [prefetchers] to let later calls acquire views faster.
 */
public final class PrefetchManager implements TimedTask, Application.ActivityLifecycleCallbacks {

    public static final PrefetchManager INSTANCE = new PrefetchManager();

    public static boolean started;

    /**
     * Visited by index in list order; size is re-read at the start of each pass, so pools added
     * mid-pass are reached on the next pass.
     */
    public static final List<ViewPool<?>> prefetchers = new ArrayList<>();
    public static final Priority priority = Priority.PRIORITY_LOW;

    @Override
    public void run(TimeController timeController) throws InterruptedException {
        while (true) {
            int size = prefetchers.size();
            boolean allPrefetched = true; // repeat until all prefetchers are prefetched

            for (int i = 0; i < size; i++) {
                // Checked before each pool, so the time limit is looked at between pools and not
                // once per pass.
                timeController.checkTimeout();
                ViewPool<?> prefetcher = prefetchers.get(i);
                // true while a pool of this prefetcher still has room left
                if (prefetcher.prefetch(timeController)) {
                    allPrefetched = false;
                }
            }
            // Example: pools A, B, C with only B returning true give a second pass; a pass where
            // all three return false ends run.
            if (allPrefetched) break;
        }
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Runs for any destroyed activity and sweeps every pool's Context keys, removing each
        // whose root activity is destroyed; contexts with a null root activity stay cached.
        for(ViewPool<?> pool : prefetchers) {
            for(Iterator<Context> iterator = pool.pools.keySet().iterator(); iterator.hasNext() ;) {
                Context context = iterator.next();
                Activity rootActivity = ViewUtils.getRootActivity(context);
                if (rootActivity != null && rootActivity.isDestroyed()) {
                    // Removing through the iterator keeps the key set traversal valid while
                    // deleting the map entry.
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity p0) {

    }

    @Override
    public void onActivityResumed(Activity p0) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity p0, Bundle p1) {

    }

    @Override
    public void onActivityStarted(Activity p0) {

    }

    @Override
    public void onActivityStopped(Activity p0) {

    }
}
