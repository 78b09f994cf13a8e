package app.ui.gallery;

import f.a.c.observer.ObserverEntry;

public final class DispatchRunnable implements Runnable {
    public final ObserverEntry<?> owner;

    public DispatchRunnable(ObserverEntry<?> owner) {
        this.owner = owner;
    }

    @Override()
    public final void run() {
        // Delivers the observer entry's current value; the entry is fixed at construction.
        this.owner.dispatch();
    }
}
