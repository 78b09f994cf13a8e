/*
 * Flips the sign of a float through one shared INSTANCE; 0.0f becomes -0.0f, and a null argument
 * throws on unboxing.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatNegate extends Lambda<Float> implements Function1<Float, Float> {
   public static final FloatNegate INSTANCE = new FloatNegate();

   public FloatNegate() {
      super(1);
   }

   @Override
   public final Float invoke(Float it) {
      return -it;
   }
}
