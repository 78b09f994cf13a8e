/*
 * Tests two values for equality with Intrinsics.areEqual, which treats two nulls as equal and
 * otherwise calls equals on the first argument.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EqualsPredicate extends Lambda implements Function2 {
   public static final EqualsPredicate INSTANCE = new EqualsPredicate();

   public EqualsPredicate() {
      super(2);
   }

   @Override
   public final Object invoke(Object a, Object b) {
      return Intrinsics.areEqual(a, b);
   }
}
