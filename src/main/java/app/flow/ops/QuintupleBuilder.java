/*
 * Builds a Quintuple from the first five entries of a list of Loaded signals, unwrapping each
 * entry's value in list order.
 */
package app.flow.ops;

import app.util.CommonHelpers;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import f.a.tuple.Quintuple;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class QuintupleBuilder extends Lambda implements Function2 {
   public QuintupleBuilder() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      WorkContext context = (WorkContext)receiver;
      List list = (List)argument;
      // Only the first entry goes through CommonHelpers.getItemAt; entries two to five are read
      // directly, so a list shorter than five throws IndexOutOfBoundsException and any entry that
      // is not Loaded throws ClassCastException.
      Object first = ((Loaded)CommonHelpers.getItemAt(context, "$this$rawTransformSync", list, "list", 0)).value;
      Object second = ((Loaded)list.get(1)).value;
      Object third = ((Loaded)list.get(2)).value;
      Object fourth = ((Loaded)list.get(3)).value;
      Object fifth = ((Loaded)list.get(4)).value;
      return new Quintuple<>(first, second, third, fourth, fifth);
   }
}
