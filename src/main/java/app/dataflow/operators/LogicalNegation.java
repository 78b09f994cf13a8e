/*
 * Returns the opposite of a boolean through one shared INSTANCE; a null argument throws when it is
 * unboxed.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogicalNegation extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
   public static final LogicalNegation INSTANCE = new LogicalNegation();

   public LogicalNegation() {
      super(1);
   }

   @Override
   public final Boolean invoke(Boolean it) {
      return !it;
   }
}
