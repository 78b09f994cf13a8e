package app.concurrent;

import java.util.List;

import p3.u.b.l;
import p3.u.c.k;

/**
 * Zero-argument call that hands the held list, as a whole, to function on each invoke.
 */
public final class ListCall extends k implements p3.u.b.a {
     public final l function;
     public final List list;
     
     public ListCall(l function, List list) {
          super(0);
          this.function = function;
          this.list = list;
     }
     
     @Override
     public final Object invoke() {
          return function.invoke(list);
     }
}
