/*
 * Keeps process-wide static state for activities: the set of currently resumed activities,
 * maintained by the tracked activity base classes, and two tables keyed by request code that route
 * activity and permission results to registered callbacks. Request codes come from
 * nextRequestCode. Each dispatch removes its table entry, so a registered callback fires at most
 * once. registerActivity, unregisterActivity and detachActivity assert that they run on the main
 * thread.
 */
package f.a.a.i.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.view.main.MainThread;
import app.ui.util.TaskRunner;
import app.ui.util.TimelyFieldsState;
import app.ui.util.TimelyFieldsUpdater;
import app.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.collection.SparseArrayCompat;

public final class ActivityRegistry {
    public static final AtomicInteger requestCodeSeed = new AtomicInteger(1);
    /**
     * Pending permission callbacks keyed by request code; an entry is removed when its result is
     * dispatched.
     */
    public static final SparseArrayCompat<PermissionResultCallback> permissionCallbacks = new SparseArrayCompat<>(0);

    /**
     * Each value is either an ActivityResultListener or a WeakReference to one, and
     * dispatchActivityResult accepts both forms.
     */
    public static final SparseArrayCompat<Object> activityResultCallbacks = new SparseArrayCompat<>(0);
    public static final Set<Activity> activeActivities = new HashSet<>();

    public static boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultListener activityResultListener;
        // The entry is removed before the listener is resolved, so even a cleared weak reference
        // leaves no stale entry behind. A false return tells the calling activity to hand the
        // result to its superclass.
        Object listener = activityResultCallbacks.get(requestCode, null);
        activityResultCallbacks.remove(requestCode);
        if (listener instanceof WeakReference) {
            activityResultListener = (ActivityResultListener)((WeakReference) listener).get();
        } else {
            activityResultListener = (ActivityResultListener)listener;
        }
        if (activityResultListener == null) {
            return false;
        }
        activityResultListener.handleActivityResult(resultCode, data);
        return true;
    }

    public static void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallback permissionResultCallback = permissionCallbacks.get(requestCode, null);
        if (permissionResultCallback == null) {
            return;
        }
        permissionCallbacks.remove(requestCode);
        // Empty permission arrays are treated as a cancelled request. Otherwise the request counts
        // as granted only if every result equals PERMISSION_GRANTED. For example, [GRANTED,
        // DENIED] calls onDenied, while an empty grantResults with non-empty permissions calls
        // onGranted.
        if (permissions.length != 0) {
            boolean grant = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    grant = false;
                    break;
                }
            }
            if (grant) {
                permissionResultCallback.onGranted();
            } else {
                permissionResultCallback.onDenied();
            }
        } else {
            permissionResultCallback.onCancelled();
        }
    }

    public static void registerActivity(Activity activity) {
        MainThread.assertMainThread();
        // The set is a HashSet, so an activity that is resumed again is stored only once.
        activeActivities.add(activity);
        MainThread.assertMainThread();
        // Timely fields waiting for a tick are refreshed on a worker now that an activity shows
        TaskRunner.runOnDefault(TimelyFieldsUpdater.INSTANCE);
    }

    public static Activity toActivity(Context context) {
        // Resolves the context through ViewUtils.unwrapContext; anything other than an Activity
        // there raises IllegalArgumentException naming the class found.
        Context baseContext = ViewUtils.unwrapContext(context);
        if (!(baseContext instanceof Activity)) {
            throw new IllegalArgumentException("Context must be an activity, " + baseContext.getClass() + " found");
        }
        return (Activity) baseContext;
    }

    public static int nextRequestCode() {
        // Sequential calls return 2, 3, …, 254. Once the seed has reached 254 it is reset to 1, so
        // the next code is 2 again and 1 is never returned.
        requestCodeSeed.compareAndSet(254, 1);
        return requestCodeSeed.incrementAndGet();
    }

    public static Set<Activity> getActivities() {
        // Returns the live set rather than a copy, so callers see later register and remove calls.
        return activeActivities;
    }

    public static void unregisterActivity(Activity activity) {
        MainThread.assertMainThread();
        activeActivities.remove(activity);
    }

    public static void detachActivity(Activity activity) {
        MainThread.assertMainThread();
        // Does the same removal as unregisterActivity. The base classes call this from onPause and
        // unregisterActivity from onDestroy, so the set holds activities between onResume and
        // onPause.
        activeActivities.remove(activity);
    }
}
