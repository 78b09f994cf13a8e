/*
 * Builds a Pair from the first two entries of a list of Loaded signals, unwrapping each entry's
 * value.
 */
package app.flow.ops;

import app.util.CommonHelpers;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PairBuilder extends Lambda implements Function2 {
   public PairBuilder() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      WorkContext context = (WorkContext)receiver;
      List list = (List)argument;
      // Only the first entry is read through CommonHelpers.getItemAt with the context; the second
      // is read directly, and an entry that is not Loaded throws ClassCastException.
      Object first = ((Loaded)CommonHelpers.getItemAt(context, "$this$rawTransformSync", list, "list", 0)).value;
      Object second = ((Loaded)list.get(1)).value;
      return new Pair<>(first, second);
   }
}
