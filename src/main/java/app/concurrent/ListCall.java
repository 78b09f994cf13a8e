/*
 * Wraps a one-argument function and a list into a no-argument call, so invoking it later applies
 * the function to that stored list.
 */
package app.concurrent;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListCall extends Lambda implements kotlin.jvm.functions.Function0 {
     public final Function1 function;
     public final List list;
     
     public ListCall(Function1 function, List list) {
          super(0);
          this.function = function;
          this.list = list;
     }
     
     @Override
     public final Object invoke() {
          return function.invoke(list);
     }
}
