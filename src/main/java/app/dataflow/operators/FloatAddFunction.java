/*
 * A one-argument Kotlin function that adds a fixed float to each input; with an addend of 1.5, an
 * input of 2.0 yields 3.5.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatAddFunction extends Lambda<Float> implements Function1<Float, Float> {
   public final float addend;

   @Override
   public Float invoke(Float value) {
      return ((Number)value).floatValue() + this.addend;
   }

   public FloatAddFunction(float addend) {
      super(1);
      this.addend = addend;
   }
}
