/*
 * Drives a LifecycleRegistry from one Activity's Application lifecycle callbacks. Started maps to
 * start, stopped to stop, and destroyed to unregister, which drops the cached entries in
 * ActivityLifecycleOwners and destroys the registry.
 */
package app.dataflow.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import f.a.c.observer.LifecycleRegistry;

public final class ActivityLifecycleOwner extends LifecycleRegistry implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;

    public ActivityLifecycleOwner(Activity activity) {
        super(true);
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        // An activity that is already destroyed sends no more callbacks, so the owner is torn down
        // at once.
        if (this.activity.isDestroyed()) {
            unregister();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Callbacks arrive for every activity in the application, so each handler compares by
        // identity with the tracked one.
        if (this.activity == activity) {
            unregister();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            start();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.activity == activity) {
            stop();
        }
    }

    public final void unregister() {
        Activity $this$context = this.activity;
        $this$context.getApplication().unregisterActivityLifecycleCallbacks(this);
        // Removing both cache entries makes later lookups build a fresh owner instead of returning
        // this destroyed one.
        ActivityLifecycleOwners.activityLifecycleOwners.remove(this.activity);
        ActivityLifecycleOwners.activityUiLifecycleOwners.remove(this.activity);
        destroy();
    }
}
