/*
 * Forwards a view's attach and detach events to a listener held only through a weak reference, so
 * this wrapper keeps the listener strongly reachable only while the caller does. On the first
 * event after the listener has been collected, it unregisters itself from the view instead of
 * forwarding the event.
 */
package app.view.main;

import android.view.View;
import android.view.View.OnAttachStateChangeListener;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class WeakAttachStateListener implements View.OnAttachStateChangeListener {

    /**
     * Raw WeakReference; both callbacks cast its referent back to OnAttachStateChangeListener.
     */
    public final WeakReference listenerRef;
    public final View view;

    public WeakAttachStateListener(View view,  OnAttachStateChangeListener listener) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public void onViewAttachedToWindow( View v) {
        OnAttachStateChangeListener listener = (OnAttachStateChangeListener)this.listenerRef.get();
        if (listener == null) {
            // Once this wrapper removes itself, later events no longer reach it, so a collected
            // listener costs at most one extra callback.
            this.view.removeOnAttachStateChangeListener(this);
            listener = null;
        }

        if (listener != null) {
            listener.onViewAttachedToWindow(v);
        }

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        OnAttachStateChangeListener listener = (OnAttachStateChangeListener)this.listenerRef.get();
        if (listener == null) {
            this.view.removeOnAttachStateChangeListener(this);
            listener = null;
        }

        if (listener != null) {
            listener.onViewDetachedFromWindow(v);
        }
    }

}
