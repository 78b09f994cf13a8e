/*
 * Runnable that destroys the given AndroidLifecycleLifecycleOwner when run, so teardown can be
 * handed to anything that accepts a Runnable.
 */
package app.dataflow.android;

import com.syvorix.dataflow.android.AndroidLifecycleLifecycleOwner;

public final class LifecycleCleanup implements Runnable {
    public final AndroidLifecycleLifecycleOwner owner;

    public LifecycleCleanup(AndroidLifecycleLifecycleOwner androidLifecycleLifecycleOwner) {
        this.owner = androidLifecycleLifecycleOwner;
    }

    @Override
    public final void run() {
        this.owner.destroy();
    }
}
