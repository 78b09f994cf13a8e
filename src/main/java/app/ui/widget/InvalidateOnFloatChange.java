/*
 * A stateless callback that invalidates the given StepIndicatorView. The Float argument is
 * ignored, so the view reads its current state on its next draw. One shared INSTANCE serves every
 * view.
 */
package app.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InvalidateOnFloatChange extends Lambda<Unit> implements Function2<StepIndicatorView, Float, Unit> {
  public static final InvalidateOnFloatChange INSTANCE = new InvalidateOnFloatChange();
  public InvalidateOnFloatChange() {
    super(2);
  }
  @Override public Unit invoke(StepIndicatorView $this$listen, Float ignored) {
    Intrinsics.checkParameterIsNotNull($this$listen, "$this$listen");
    $this$listen.invalidate();
    return Unit.INSTANCE;
  }
}
