package app.dataflow.android;

import android.app.Activity;

import app.dataflow.observer.LifecycleOwner;
import app.util.ViewUtils;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * One owner per activity instance. ActivityLifecycleOwner.unregister removes the entries.
 */
public final class ActivityLifecycleOwners {
    /**
     * Keys are compared by reference, not equals.
     */
    public static final IdentityHashMap<Activity, LifecycleOwner> activityLifecycleOwners = new IdentityHashMap<>();
    public static final IdentityHashMap<Activity, LifecycleOwner> activityUiLifecycleOwners = new IdentityHashMap<>();

    public static final LifecycleOwner getAsLifecycleOwner(Activity receiver) {
        Map<Activity, LifecycleOwner> $this$getOrPut$iv = activityLifecycleOwners;
        LifecycleOwner value$iv = $this$getOrPut$iv.get(receiver);
        if (value$iv == null) {
            value$iv = new ActivityLifecycleOwner(receiver);
            $this$getOrPut$iv.put(receiver, value$iv);
        }
        return value$iv;
    }

    public static final LifecycleOwner getAsUIThreadLifecycleOwner(Activity receiver) {
        Map<Activity, LifecycleOwner> $this$getOrPut$iv = activityUiLifecycleOwners;
        LifecycleOwner value$iv = $this$getOrPut$iv.get(receiver);
        if (value$iv == null) {
            // The UI owner wraps the plain owner and creates that owner first if needed.
            value$iv = ViewUtils.deferredOnUIThread(getAsLifecycleOwner(receiver), receiver);
            $this$getOrPut$iv.put(receiver, value$iv);
        }
        return value$iv;
    }
}
