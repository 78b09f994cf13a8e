/*
 * Adapts a two-argument binder to the Function2 shape, casting the second argument to a View
 * before delegating to the wrapped binder.
 */
package app.menu.icons;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BinderAdapter extends Lambda implements Function2 {
  public final Function2 binder;

  public final void invoke(Object t, View view) {
    binder.invoke(t, view);
  }
  public BinderAdapter(Function2 binder) {
    super(2);
    this.binder = binder;
  }

  @Override
  public Object invoke(Object t, Object o2) {
    View view = (View)o2;
    invoke(t, view);
    // Unit is returned because the Function2 contract needs a result.
    return Unit.INSTANCE;
  }
}
