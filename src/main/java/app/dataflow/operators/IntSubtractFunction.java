/*
 * A shared, stateless two-argument Kotlin function that returns the first int minus the second, so
 * (7, 3) gives 4. The single INSTANCE can be reused by every caller.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IntSubtractFunction extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {
   public static final IntSubtractFunction INSTANCE = new IntSubtractFunction();

   @Override
   public Integer invoke(Integer first, Integer second) {
      return ((Number)first).intValue() - ((Number)second).intValue();
   }

   public IntSubtractFunction() {
      super(2);
   }
}
