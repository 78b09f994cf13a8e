/*
 * Hooks a listener registry to Android lifecycle callbacks. On destroy it hands a LifecycleCleanup
 * to DataFlowScheduler. On start it lets each still-registered ObserverEntry dispatch if it has a
 * newer value. On stop it does nothing.
 */
package com.syvorix.dataflow.android;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.dataflow.DataFlowScheduler;
import app.dataflow.android.LifecycleCleanup;
import f.a.c.observer.LifecycleRegistry;
import f.a.c.observer.ListenerHolder;
import f.a.c.observer.ObserverEntry;

import java.util.Map;

public abstract class AndroidLifecycleLifecycleOwner extends LifecycleRegistry implements LifecycleObserver {

    public AndroidLifecycleLifecycleOwner() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // The cast requires the runtime object to be a FragmentLifecycleOwner.
        LifecycleCleanup cleanup = new LifecycleCleanup((FragmentLifecycleOwner) this);
        DataFlowScheduler.INSTANCE.execute(cleanup);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        for (Object item : snapshot()) {
            Map.Entry entry = (Map.Entry) item;
            Object key = entry.getKey();
            ListenerHolder<?> holder = (ListenerHolder<?>) entry.getValue();
            // Iteration runs over snapshot(), and a holder is dispatched only if listeners still
            // maps its key to that same holder, so entries replaced or removed in the meantime are
            // skipped.
            if (holder instanceof ObserverEntry) {
                //noinspection SuspiciousMethodCalls
                if (listeners.get(key) == holder) {
                    ((ObserverEntry) holder).dispatchIfNewer();
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
    }
}
