package app.concurrent;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A simple call of a two-parameter function on the current values of two fields.
 */
public final class PairCall extends Lambda implements kotlin.jvm.functions.Function0 {
     public final Function2 function;
     public final Field2 first;
     public final Field2 second;
     
     public PairCall(Function2 function, Field2 first, Field2 second) {
          super(0);
          this.function = function;
          this.first = first;
          this.second = second;
     }
     
     @Override
     public final Object invoke() {
          // Both fields are peeked at each invoke, not at construction, so every call sees their
          // values at that moment, first before second.
          return function.invoke(first.peek(), second.peek());
     }
}
