/*
 * A shared Kotlin function that returns the first component of a Pair. A null input fails the
 * parameter check with an exception, and a non-Pair input fails the cast.
 */
package app.dataflow.operators;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairFirstFunction extends Lambda implements Function1 {
   public static final PairFirstFunction INSTANCE = new PairFirstFunction();

   @Override
   public Object invoke(Object value) {
      Intrinsics.checkParameterIsNotNull((Pair)value, "it");
      return ((Pair)value).getFirst();
   }

   public PairFirstFunction() {
      super(1);
   }
}
