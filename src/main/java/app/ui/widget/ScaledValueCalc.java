/*
 * A two-argument function that returns DP8 when full is true and otherwise DP8 scaled by fraction,
 * for example half of DP8 at 0.5; one shared instance.
 */
package app.ui.widget;

import app.ui.util.Dimens;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScaledValueCalc extends Lambda<Float> implements Function2<Float, Boolean, Float> {
  public static final ScaledValueCalc instance = new ScaledValueCalc();

  public ScaledValueCalc() {
    super(2);
  }

  @Override
  public Float invoke(Float fraction, Boolean full) {
    return Float.valueOf(Dimens.DP8 * (full.booleanValue() ? 1.0f : fraction.floatValue()));
  }
}
