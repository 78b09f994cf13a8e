/*
 * Chooses between the held list of flows and a given value: with a null argument it merges every
 * item except the first, otherwise it returns an attribute of that argument.
 */
package app.flow.ops;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListTailFlow extends Lambda implements Function2 {
   public final List items;

   public ListTailFlow(List items) {
      super(2);
      this.items = items;
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      Intrinsics.checkNotNullParameter((WorkContext)receiver, "$receiver");
      Observable result;
      if (argument == null) {
         List items = this.items;
         // subList(1, size) skips index 0; a one-item list gives an empty merge, and an empty list
         // makes subList throw.
         result = FlowKt.merge(items.subList(1, items.size()));
      } else {
         result = FlowKt.attributeOfValue(argument);
      }

      return result;
   }
}
