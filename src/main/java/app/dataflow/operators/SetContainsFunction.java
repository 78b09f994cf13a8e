/*
 * A Kotlin function bound to one element at construction. It maps a Set to a boxed Boolean telling
 * whether the set contains that element, and a null set is rejected by the parameter check.
 */
package app.dataflow.operators;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetContainsFunction extends Lambda implements Function1 {
   public final Object element;

   public SetContainsFunction(Object element) {
      super(1);
      this.element = element;
   }

   @Override
   public Object invoke(Object value) {
      Set set = (Set)value;
      Intrinsics.checkParameterIsNotNull(set, "__dataflow_transform_input_this");
      return set.contains(element);
   }
}
