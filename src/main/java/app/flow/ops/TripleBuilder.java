/*
 * Builds a Triple from the first three entries of a list of Loaded signals, unwrapping each
 * entry's value.
 */
package app.flow.ops;

import app.util.CommonHelpers;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.Triple;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TripleBuilder extends Lambda implements Function2 {
   public TripleBuilder() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      WorkContext context = (WorkContext)receiver;
      List list = (List)argument;
      // Only the first entry goes through CommonHelpers.getItemAt; entries two and three are read
      // directly, so a list shorter than three throws IndexOutOfBoundsException and a non-Loaded
      // entry throws ClassCastException.
      Object first = ((Loaded)CommonHelpers.getItemAt(context, "$this$rawTransformSync", list, "list", 0)).value;
      Object second = ((Loaded)list.get(1)).value;
      Object third = ((Loaded)list.get(2)).value;
      return new Triple<>(first, second, third);
   }
}
