package app.dataflow.operators;

import p3.u.b.Function1;
import p3.u.c.Lambda;

public final class LogicalNot extends Lambda implements Function1<Boolean, Boolean> {
   public static final LogicalNot INSTANCE = new LogicalNot();

   public LogicalNot() {
      super(1);
   }

   @Override
   public final Boolean invoke(Boolean it) {
      // A null input throws NullPointerException when unboxed for negation.
      return !it;
   }
}
