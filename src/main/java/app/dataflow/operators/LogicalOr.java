/*
 * Combines two booleans with a non-short-circuit OR through one shared INSTANCE; both are already
 * evaluated, and a null argument throws on unboxing.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LogicalOr extends Lambda<Boolean> implements Function2<Boolean, Boolean, Boolean> {
   public static final LogicalOr INSTANCE = new LogicalOr();

   public LogicalOr() {
      super(2);
   }

   @Override
   public final Boolean invoke(Boolean a, Boolean b) {
      return a | b;
   }
}
