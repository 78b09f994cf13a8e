/*
 * Fans one child-added callback out to every registered ChildViewAddedListener, first through the
 * entries of getReferencesArray, then through getListenersArray. A listener that throws does not
 * stop the rest from being called. After all have run, the first exception caught is rethrown to
 * the caller and any later ones are dropped. The instance is itself a ChildViewAddedListener and
 * hands itself out through call(), so it can be registered wherever a single listener is expected.
 */
package app.ui.drawer;

import android.view.View;

import app.listeners.ListenerProvider;
import app.listeners.ListenerReference;
import app.listeners.WeakListenerSupport;

public final class ChildViewListeners extends WeakListenerSupport<DrawerContainerLayout.ChildViewAddedListener> implements ListenerProvider<DrawerContainerLayout.ChildViewAddedListener>, DrawerContainerLayout.ChildViewAddedListener {
    /**
     * Public alias of this, returned by both call() and getSelf().
     */
    public final ChildViewListeners self = this;

    @Override
    public DrawerContainerLayout.ChildViewAddedListener call() {
        return self;
    }

    public Object getSelf() {
        return self;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Only the first failure is kept, so later listeners still run and the caller sees the
        // earliest error.
        Exception exception = null;
        ListenerReference[] refs = getReferencesArray();
        if (refs != null) {
            for (ListenerReference ref : refs) {
                if (ref == null) {
                    continue;
                }
                // A reference can yield null, and such entries are skipped rather than treated as
                // an error.
                DrawerContainerLayout.ChildViewAddedListener listener = (DrawerContainerLayout.ChildViewAddedListener) ref.get();
                if (listener != null) {
                    try {
                        listener.onChildViewAdded(parent, child);
                    } catch (Exception e) {
                        if (exception == null) {
                            exception = e;
                        }
                    }
                }
            }
        }
        // The plainly held listeners run after every listener reached through a reference, so that
        // order is fixed for each callback.
        Object[] listeners = getListenersArray();
        if (listeners != null) {
            for (Object item : listeners) {
                DrawerContainerLayout.ChildViewAddedListener listener = (DrawerContainerLayout.ChildViewAddedListener) item;
                if (listener == null) {
                    continue;
                }
                try {
                    listener.onChildViewAdded(parent, child);
                } catch (Exception e) {
                    if (exception == null) {
                        exception = e;
                    }
                }
            }
        }
        if (exception != null) {
            // Rethrows the first failure unwrapped, although the listener method declares no checked exceptions.
            throw ChildViewListeners.<RuntimeException>rethrow(exception);
        }
    }

    /**
     * The unchecked cast is erased, so the original throwable, checked or not, leaves unchanged,
     * while inferring T as RuntimeException spares the caller a throws clause. The declared return
     * value is never produced; it only lets the call site be written as a throw statement.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
