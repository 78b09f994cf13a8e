/*
 * A shared Kotlin function that returns the second component of a Pair. A null input fails the
 * parameter check with an exception, and a non-Pair input fails the cast.
 */
package app.dataflow.operators;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairSecondFunction extends Lambda implements Function1 {
   public static final PairSecondFunction INSTANCE = new PairSecondFunction();

   @Override
   public Object invoke(Object value) {
      Intrinsics.checkParameterIsNotNull((Pair)value, "it");
      return ((Pair)value).getSecond();
   }

   public PairSecondFunction() {
      super(1);
   }
}
