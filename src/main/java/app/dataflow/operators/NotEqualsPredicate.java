package app.dataflow.operators;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class NotEqualsPredicate extends Lambda implements Function2 {
   public static final NotEqualsPredicate INSTANCE = new NotEqualsPredicate();

   public NotEqualsPredicate() {
      super(2);
   }

   @Override
   public final Object invoke(Object a, Object b) {
      // Exact negation of the EqualsPredicate check; raw Function2, so the result is boxed.
      return !Intrinsics.a(a, b);
   }
}
