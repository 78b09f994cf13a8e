/*
 * Combines peeked inputs into a progress value: index 0 is progress, 1 the follow flag, 3 the
 * offset, 4 the range and 5 the forced flag. Forced gives 1 and follow passes progress through.
 * Otherwise progress is capped by offset/range and, while below 1, by the previous result, which
 * is stored after each call. A null input that the chosen branch reads throws a
 * NullPointerException.
 */
package app.ui.widget;

import app.dataflow.Field2;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ToolbarProgressCalc extends Lambda<Float> implements Function1<List<? extends Field2<?>>, Float> {
  public final Ref.FloatRef previousResult;

  public ToolbarProgressCalc(Ref.FloatRef previousResult) {
    super(1);
    this.previousResult = previousResult;
  }

  @Override
  public Float invoke(List<? extends Field2<?>> list) {
    Float result;
    Intrinsics.checkParameterIsNotNull(list, "list");
    Object progressValue = list.get(0).peek();
    Object followValue = list.get(1).peek();
    Object stateValue = list.get(2).peek();
    Object offsetValue = list.get(3).peek();
    Object rangeValue = list.get(4).peek();
    Boolean forced = (Boolean) list.get(5).peek();
    Integer range = (Integer) rangeValue;
    Float offset = (Float) offsetValue;
    Integer state = (Integer) stateValue;
    Boolean follow = (Boolean) followValue;
    Float progress = (Float) progressValue;
    if (forced == null) {
      Intrinsics.throwNpe();
      throw null;
    } else if (forced.booleanValue()) {
      result = Float.valueOf(1.0f);
    } else {
      if (follow == null) {
        Intrinsics.throwNpe();
        throw null;
      } else if (follow.booleanValue()) {
        if (progress != null) {
          result = Float.valueOf(progress.floatValue());
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else if (progress != null) {
        float floatValue = progress.floatValue();
        if (offset == null) {
          Intrinsics.throwNpe();
          throw null;
        } else if (range != null) {
          // Example: progress 0.8, offset 30 and range 100 give min(0.8, 0.3) = 0.3; with a
          // previous result of 0.2 this becomes 0.2, so on this path a progress below 1 cannot
          // rise above the last result.
          float min = Math.min(floatValue, offset.floatValue() / range.intValue());
          if (progress.floatValue() < 1) {
            min = Math.min(min, this.previousResult.element);
          }
          result = Float.valueOf(min);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    }
    this.previousResult.element = result.floatValue();
    return result;
  }
}
