package app.ui.observe;

import android.view.View;

/**
 * Restarts the tick runnable when the view attaches and removes it when the view detaches.
 */
public final class TickAttachListener implements View.OnAttachStateChangeListener {

  public final ViewObservables.TickAttachFactory factory;

  public TickAttachListener(ViewObservables.TickAttachFactory factory) {
    this.factory = factory;
  }

  @Override public void onViewAttachedToWindow(View v) {
    if (v == factory.view) {
      // Removes any pending tick first, so re-attaching never leaves two runnables posted.
      factory.view.removeCallbacks(factory.runnableRef.element);
      factory.view.postDelayed(factory.runnableRef.element, factory.delayMs);
    }
  }

  @Override public void onViewDetachedFromWindow(View v) {
    if (v == factory.view) {
      // Drops the pending tick, so nothing runs while the view is detached.
      factory.view.removeCallbacks(factory.runnableRef.element);
    }
  }
}
