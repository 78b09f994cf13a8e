/*
 * Defers building its only child until the host drawer is linearized on the left or starts sliding
 * open. The constructor listens to both host fields. The first change that finds either condition
 * true schedules attachContent for when this view is ready and removes both listeners.
 * attachContent builds the view from the supplier, adds it filling the frame, and drops the
 * supplier.
 */
package app.ui.widget;

import android.view.View;
import android.widget.FrameLayout;

import app.dataflow.Field2;
import f.a.c.observer.ChangeListener;
import app.util.function.Supplier;
import app.view.main.MainThread;
import app.ui.drawer.DrawerContainerLayout;

public class LazyAttachFrameLayout extends FrameLayout implements ChangeListener<Object>
{
  /**
   * Set to null after attaching, so the supplier and anything it captures can be released.
   */
  public Supplier<? extends View> content;
  public boolean attached = false;
  public final DrawerContainerLayout host;

  public LazyAttachFrameLayout(DrawerContainerLayout host, Supplier<? extends View> content) {
    super(host.getContext());
    this.content = content;
    this.host = host;

    host.getIsLinearizedLeft().listenerSet().addListener(this);
    host.getDrawerSlideProgress().listenerSet().addListener(this);
  }

  @Override public void onChanged(Field2<?> ignoredKey, Object ignoredValue) {
    // Any change in either field triggers the check; slide progress above 0 means the drawer has
    // started to open.
    if (host.getIsLinearizedLeft().getValue() || host.getDrawerSlideProgress().getValue() > 0) {
      MainThread.runWhenViewReady(this, false, this::attachContent);
      host.getIsLinearizedLeft().listenerSet().remove(this);
      host.getDrawerSlideProgress().listenerSet().remove(this);
    }
  }

  public final void attachContent() {
    // The attached flag makes a repeat call a no-op; a call with no supplier before attaching
    // throws IllegalStateException.
    if (!attached)  {
      Supplier<? extends View> content = this.content;
      if (content == null) {
        throw new IllegalStateException();
      }
      View res = content.get();
      addView(res, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      this.content = null;
      attached = true;
    }
  }
}
