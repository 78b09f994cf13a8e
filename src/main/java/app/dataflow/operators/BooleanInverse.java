package app.dataflow.operators;

import p3.u.b.Function1;
import p3.u.c.Lambda;

public final class BooleanInverse extends Lambda implements Function1<Boolean, Boolean> {
   public static final BooleanInverse INSTANCE = new BooleanInverse();

   public BooleanInverse() {
      super(1);
   }

   @Override
   public final Boolean invoke(Boolean it) {
      // A null input throws NullPointerException when unboxed for negation.
      return !it;
   }
}
