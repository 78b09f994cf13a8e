/*
 * Gives each View one lifecycle owner and one UI-thread owner, stored in the view's tag map under
 * private keys. The UI-thread owner wraps the view's lifecycle owner with an executor for the
 * view's context.
 */
package app.dataflow.android;

import android.content.Context;
import android.view.View;

import f.a.c.observer.ObserverRegistry;
import app.util.ViewUtils;

import java.util.Map;

public final class LifecycleOwners {
    /**
     * Plain Object keys compare by identity, so no other tag entry can share them.
     */
    public static final Object uiLifecycleKey = new Object();
    public static final Object viewLifecycleKey = new Object();

    public static final ViewLifecycleOwner getAsViewLifecycleOwner(View receiver) {
        Object value$iv;
        // Locking on the view makes concurrent callers agree on a single owner instead of each
        // creating one.
        synchronized (receiver) {
            Map<Object, Object> tag$iv = ViewUtils.getTagMap(receiver);
            value$iv = tag$iv.get(viewLifecycleKey);
            if (value$iv == null) {
                value$iv = new ViewLifecycleOwner(receiver);
                tag$iv.put(viewLifecycleKey, value$iv);
            }
        }
        return (ViewLifecycleOwner) value$iv;
    }

    public static final ObserverRegistry asLifecycleOwner(View view) {
        return getAsViewLifecycleOwner(view);
    }

    public static final ObserverRegistry getAsUIThreadLifecycleOwner(View receiver) {
        Object value$iv;
        synchronized (receiver) {
            Map<Object, Object> $this$getOrPut$iv = ViewUtils.getTagMap(receiver);
            value$iv = $this$getOrPut$iv.get(uiLifecycleKey);
            if (value$iv == null) {
                // This nests a second lock on the same view inside asLifecycleOwner, which is
                // allowed because Java monitors are reentrant.
                value$iv = deferredOnUIThread(asLifecycleOwner(receiver), receiver);
                $this$getOrPut$iv.put(uiLifecycleKey, value$iv);
            }
        }
        return (ObserverRegistry) value$iv;
    }

    public static final ObserverRegistry deferredOnUIThread(ObserverRegistry $this$deferredOnUIThread, View view) {
        Context context = view.getContext();
        return $this$deferredOnUIThread.withExecutor(new UiExecutor(context));
    }
}
