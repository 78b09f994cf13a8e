/*
 * Two-argument function that ignores both its arguments and returns the long fixed at
 * construction, boxed as a Long.
 */
package app.flow.ops;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConstantLong extends Lambda implements Function2 {
   public final long value;

   public ConstantLong(long value) {
      super(2);
      this.value = value;
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      return this.value;
   }
}
