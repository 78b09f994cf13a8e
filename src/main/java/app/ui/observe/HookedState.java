package app.ui.observe;

import app.dataflow.field.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A mutable field that creates its hook on construction and then takes the initial value.
 */
public final class HookedState<T> extends MutableState<T> {

  public final Function0<T> initialValue;
  public final Object hook;

  @SuppressWarnings("unchecked")
  public HookedState(
      Function0<? extends T> initialValue,
      Function1<? super HookedState<T>, ?> createHook) {
    this.initialValue = (Function0<T>) initialValue;
    // The hook is created first and receives this object before any value is set, so it is in
    // place when the initial value is assigned.
    hook = createHook.invoke(this);
    setValue(this.initialValue.invoke());
  }
}
