/*
 * Computes a toolbar offset from three peeked inputs: the toolbar value, a raw value and the
 * maximum offset. The raw value counts as moving while it is not close to a whole number. Only
 * while it has been still on two calls in a row does the offset shift by the opposite of the
 * toolbar's change, clamped to 0..maxOffset. All state between calls lives in shared Ref holders.
 */
package app.ui.widget;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ToolbarOffsetCalculator extends Lambda<Float> implements Function1<List<? extends Field2<?>>, Float> {
  public final Ref.FloatRef lastRawValue;
  public final Ref.IntRef stableFrameCount;
  public final Ref.FloatRef previousToolbarValue;
  public final Ref.BooleanRef settled;
  public final Ref.FloatRef adjustedOffset;

  public ToolbarOffsetCalculator(Ref.FloatRef lastRawValue, Ref.IntRef stableFrameCount, Ref.FloatRef previousToolbarValue, Ref.BooleanRef settled, Ref.FloatRef adjustedOffset) {
    super(1);
    this.lastRawValue = lastRawValue;
    this.stableFrameCount = stableFrameCount;
    this.previousToolbarValue = previousToolbarValue;
    this.settled = settled;
    this.adjustedOffset = adjustedOffset;
  }

  @Override
  public Float invoke(List<? extends Field2<?>> list) {
    Intrinsics.checkParameterIsNotNull(list, "list");
    Object toolbarPeek = list.get(0).peek();
    boolean changing = false;
    Object rawPeek = list.get(1).peek();
    Integer maxOffset = (Integer) list.get(2).peek();
    Float rawValue = (Float) rawPeek;
    Float toolbarValue = (Float) toolbarPeek;
    if (rawValue != null) {
      if (rawValue.floatValue() == this.lastRawValue.element) {
        // Counts consecutive calls with an unchanged raw value.
        this.stableFrameCount.element++;
      } else {
        this.stableFrameCount.element = 0;
      }
    }
    // a raw value away from a whole number means it is still moving
    double fraction = rawValue == null ? 0.0f : Math.abs(rawValue.floatValue() - Math.round(rawValue.floatValue()));
    // Example: raw 2.3 is 0.3 off a whole number, so it is moving; raw 2.0005 is 0.0005 off, so it
    // counts as moving only until it has stayed the same for three calls.
    if (fraction > 0.001d || (fraction > 1.0E-4d && this.stableFrameCount.element < 3)) {
      changing = true;
    }
    if (toolbarValue != null) {
      // The offset tracks the toolbar only when a previous toolbar value exists (non-negative),
      // the raw value is still, and settled is false.
      if (this.previousToolbarValue.element >= 0 && !changing && !this.settled.element) {
        // Example: previous toolbar value 10, now 30, offset 50 and max 100 give 50 - 20 = 30.
        float delta = toolbarValue - this.previousToolbarValue.element;
        Ref.FloatRef adjustedOffset = this.adjustedOffset;
        float current = adjustedOffset.element;
        if (maxOffset == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        adjustedOffset.element = ParcelUtil.clampFloat(0.0f, maxOffset.intValue(), current - delta);
      }
      this.previousToolbarValue.element = toolbarValue;
    }
    // Stores this call's movement state, so the first still call after movement only records the
    // toolbar value without shifting the offset.
    this.settled.element = changing;
    // -1 marks a missing raw value for the next comparison.
    this.lastRawValue.element = rawValue != null ? rawValue.floatValue() : -1.0f;
    return Float.valueOf(this.adjustedOffset.element);
  }
}
