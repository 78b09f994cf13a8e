/*
 * Builds a Quadruple from the first four entries of a list of Loaded signals, unwrapping each
 * entry's value.
 */
package app.flow.ops;

import app.util.CommonHelpers;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import f.a.tuple.Quadruple;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class QuadBuilder extends Lambda implements Function2 {
   public QuadBuilder() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      WorkContext context = (WorkContext)receiver;
      List list = (List)argument;
      // Only the first entry goes through CommonHelpers.getItemAt; entries two to four are read
      // directly, so a list shorter than four throws IndexOutOfBoundsException and a non-Loaded
      // entry throws ClassCastException.
      Object first = ((Loaded)CommonHelpers.getItemAt(context, "$this$rawTransformSync", list, "list", 0)).value;
      Object second = ((Loaded)list.get(1)).value;
      Object third = ((Loaded)list.get(2)).value;
      Object fourth = ((Loaded)list.get(3)).value;
      return new Quadruple<>(first, second, third, fourth);
   }
}
