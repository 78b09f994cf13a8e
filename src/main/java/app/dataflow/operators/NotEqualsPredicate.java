/*
 * Tests two values for inequality as the negation of Intrinsics.areEqual, so two nulls count as
 * equal and give false.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotEqualsPredicate extends Lambda implements Function2 {
   public static final NotEqualsPredicate INSTANCE = new NotEqualsPredicate();

   public NotEqualsPredicate() {
      super(2);
   }

   @Override
   public final Object invoke(Object a, Object b) {
      return !Intrinsics.areEqual(a, b);
   }
}
