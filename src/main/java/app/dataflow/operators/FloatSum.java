/*
 * Adds two boxed floats through one shared INSTANCE; the sum keeps float precision, and a null
 * operand throws on unboxing.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FloatSum extends Lambda<Float> implements Function2<Float, Float, Float> {
   public static final FloatSum INSTANCE = new FloatSum();

   public FloatSum() {
      super(2);
   }

   @Override
   public final Float invoke(Float a, Float b) {
      return a + b;
   }
}
