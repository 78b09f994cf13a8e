/*
 * A Kotlin function that adds a fixed int to its input, wrapping on overflow as Java int addition
 * does; an addend of 5 maps 10 to 15.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntAddFunction extends Lambda<Integer> implements Function1<Integer, Integer> {
   public final int addend;

   @Override
   public Integer invoke(Integer value) {
      return ((Number)value).intValue() + this.addend;
   }

   public IntAddFunction(int addend) {
      super(1);
      this.addend = addend;
   }
}
