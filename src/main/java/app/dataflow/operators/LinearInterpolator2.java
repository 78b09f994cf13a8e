/*
 * Interpolates linearly from start to stop by fraction, through one shared INSTANCE; with start
 * 10, stop 20 and fraction 0.25, it computes 10 * 0.25 + 10 = 12.5.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LinearInterpolator2 extends Lambda<Float> implements Function3<Float, Float, Float, Float> {
   public static final LinearInterpolator2 INSTANCE = new LinearInterpolator2();

   public LinearInterpolator2() {
      super(3);
   }

   @Override
   public final Float invoke(Float start, Float stop, Float fraction) {
      return (stop - start) * fraction + start;
   }
}
