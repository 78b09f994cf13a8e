/*
 * Adds an integer base and a float offset as floats, for example 3 and 0.25 give 3.25; one shared
 * stateless instance.
 */
package app.ui.widget;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SumCalc extends Lambda<Float> implements Function2<Integer, Float, Float> {
  public static final SumCalc instance = new SumCalc();

  public SumCalc() {
    super(2);
  }

  @Override
  public Float invoke(Integer base, Float offset) {
    return Float.valueOf(((float) base.intValue()) + offset.floatValue());
  }
}
