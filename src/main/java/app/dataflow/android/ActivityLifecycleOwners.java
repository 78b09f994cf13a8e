/*
 * Caches one lifecycle owner and one UI-thread owner per Activity, keyed by identity so an
 * overridden equals cannot merge activities. Entries are created on first request and removed by
 * ActivityLifecycleOwner.unregister.
 */
package app.dataflow.android;

import android.app.Activity;

import f.a.c.observer.ObserverRegistry;
import app.util.ViewUtils;

import java.util.IdentityHashMap;
import java.util.Map;

public final class ActivityLifecycleOwners {
    public static final IdentityHashMap<Activity, ObserverRegistry> activityLifecycleOwners = new IdentityHashMap<>();
    public static final IdentityHashMap<Activity, ObserverRegistry> activityUiLifecycleOwners = new IdentityHashMap<>();

    public static final ObserverRegistry getAsLifecycleOwner(Activity receiver) {
        Map<Activity, ObserverRegistry> $this$getOrPut$iv = activityLifecycleOwners;
        ObserverRegistry value$iv = $this$getOrPut$iv.get(receiver);
        if (value$iv == null) {
            value$iv = new ActivityLifecycleOwner(receiver);
            // A destroyed activity's owner is returned but not cached, because its constructor
            // already destroyed it and no destroy callback would later remove the entry.
            if (!receiver.isDestroyed()) {
                $this$getOrPut$iv.put(receiver, value$iv);
            }
        }
        return value$iv;
    }

    public static final ObserverRegistry getAsUIThreadLifecycleOwner(Activity receiver) {
        Map<Activity, ObserverRegistry> $this$getOrPut$iv = activityUiLifecycleOwners;
        ObserverRegistry value$iv = $this$getOrPut$iv.get(receiver);
        if (value$iv == null) {
            // Built on the plain owner, which is created first if needed, with callbacks run
            // through a UiExecutor for this activity.
            value$iv = getAsLifecycleOwner(receiver).withExecutor(new UiExecutor(receiver));
            if (!receiver.isDestroyed()) {
                $this$getOrPut$iv.put(receiver, value$iv);
            }
        }
        return value$iv;
    }
}
