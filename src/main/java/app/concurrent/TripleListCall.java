package app.concurrent;

import java.util.List;

import app.dataflow.Field2;
import p3.u.b.l;
import p3.u.b.q;
import p3.u.c.k;

public final class TripleListCall extends k implements l {
     public final q function;
     
     
     public TripleListCall(q function) {
          super(1);
          this.function = function;
     }
     
     @Override
     public Object invoke(Object o) {
          // Needs Field2 elements at indexes 0 to 2; further elements are ignored, and other
          // element types fail the cast.
          final List list = (List) o;
          return function.a(
               ((Field2) list.get(0)).peek(),
               ((Field2) list.get(1)).peek(),
               ((Field2) list.get(2)).peek());
     }
}
