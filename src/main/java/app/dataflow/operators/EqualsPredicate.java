package app.dataflow.operators;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Raw Function2, so invoke takes two Objects and returns the result boxed as Object.
 */
public final class EqualsPredicate extends Lambda implements Function2 {
   public static final EqualsPredicate INSTANCE = new EqualsPredicate();

   public EqualsPredicate() {
      super(2);
   }

   @Override
   public final Object invoke(Object a, Object b) {
      return Intrinsics.a(a, b);
   }
}
