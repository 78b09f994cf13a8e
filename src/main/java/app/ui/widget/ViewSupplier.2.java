package app.ui.widget;

import android.view.View;

import app.util.function.Supplier;

/**
 * A supplier that supplies a single view object.
 */
public final class ViewSupplier implements Supplier {
  public final View view;

  public ViewSupplier (View view) {
    this.view = view;
  }

  /**
   * Returns the same view instance on every call.
   */
  @Override
  public final Object get() {
    return view;
  }
}
