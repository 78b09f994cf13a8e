package f.a.c.observer;

import app.dataflow.Field2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter that forwards {@link ChangeListener} notifications to a {@link Function1} callback.
 */
public final class CallbackChangeListener implements ChangeListener {
  public final Function1 callback;

  /**
   * Passes value straight through, unlike ObserverEntry, which reads the field again.
   */
  public void onChanged(Field2 source, Object value) {
    Intrinsics.checkParameterIsNotNull(source, "source");
    this.callback.invoke(value);
  }

  public CallbackChangeListener(Function1 callback) {
    this.callback = callback;
  }
}
