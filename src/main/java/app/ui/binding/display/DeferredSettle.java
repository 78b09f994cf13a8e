/*
 * Posted by a shared displayer's reset. When it runs, it starts the manager unless a hide has set
 * attached back to true in the meantime.
 */
package app.ui.binding.display;

public final class DeferredSettle implements Runnable {

    @Override
    public final void run() {
        if (!this.manager.attached) {
            this.manager.start();
        }

    }
    public final SharedPropertyDisplayerManager manager;

    public DeferredSettle(SharedPropertyDisplayerManager manager) {
        this.manager = manager;
    }
}
