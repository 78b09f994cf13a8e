package app.ui.gallery;

public final class DispatchRunnable implements Runnable {
    public final ClickContext owner;

    public DispatchRunnable(ClickContext owner) {
        this.owner = owner;
    }

    @Override()
    public final void run() {
        // Forwards to the owner's dispatcher; the owner is fixed at construction.
        this.owner.dispatcher.dispatch();
    }
}
