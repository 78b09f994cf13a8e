/*
 * A Kotlin function that clamps each float from below at a fixed threshold. With a threshold of 0,
 * an input of -3 yields 0 and an input of 4 yields 4.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatMaxFunction extends Lambda<Float> implements Function1<Float, Float> {
   public final float threshold;

   @Override
   public Float invoke(Float value) {
      float floatValue = ((Number)value).floatValue();
      return Math.max(this.threshold, floatValue);
   }

   public FloatMaxFunction(float threshold) {
      super(1);
      this.threshold = threshold;
   }
}
