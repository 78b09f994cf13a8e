/*
 * Adapts a three-argument function to take one list, passing the peeked current values of its
 * first three Field2 elements.
 */
package app.concurrent;

import java.util.List;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TripleListCall extends Lambda implements Function1 {
     public final Function3 function;
     
     
     public TripleListCall(Function3 function) {
          super(1);
          this.function = function;
     }
     
     @Override
     public Object invoke(Object o) {
          // A non-List argument or a non-Field2 element fails with ClassCastException.
          final List list = (List) o;
          return function.invoke(
               ((Field2) list.get(0)).peek(),
               ((Field2) list.get(1)).peek(),
               ((Field2) list.get(2)).peek());
     }
}
