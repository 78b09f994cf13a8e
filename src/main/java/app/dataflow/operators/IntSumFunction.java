/*
 * A shared, stateless two-argument Kotlin function that returns the int sum of its inputs, so (7,
 * 3) gives 10. Results past the int range wrap around.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IntSumFunction extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {
   public static final IntSumFunction INSTANCE = new IntSumFunction();

   @Override
   public Integer invoke(Integer first, Integer second) {
      return ((Number)first).intValue() + ((Number)second).intValue();
   }

   public IntSumFunction() {
      super(2);
   }
}
