/*
 * The Integer counterpart of the float callback: it invalidates the given StepIndicatorView and
 * ignores the value, so the next draw picks up fresh state. One shared INSTANCE is reused.
 */
package app.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InvalidateOnIntChange extends Lambda<Unit> implements Function2<StepIndicatorView, Integer, Unit> {
  public static final InvalidateOnIntChange INSTANCE = new InvalidateOnIntChange();
  public InvalidateOnIntChange() {
    super(2);
  }
  @Override public Unit invoke(StepIndicatorView $this$listen, Integer ignored) {
    Intrinsics.checkParameterIsNotNull($this$listen, "$this$listen");
    $this$listen.invalidate();
    return Unit.INSTANCE;
  }
}
