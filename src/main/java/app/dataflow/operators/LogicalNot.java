/*
 * Inverts a boolean, using one shared INSTANCE for reuse; unboxing a null argument throws.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogicalNot extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
   public static final LogicalNot INSTANCE = new LogicalNot();

   public LogicalNot() {
      super(1);
   }

   @Override
   public final Boolean invoke(Boolean it) {
      return !it;
   }
}
