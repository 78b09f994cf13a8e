/*
 * Tests whether a collection has no elements, through one shared INSTANCE.
 */
package app.dataflow.operators;

import java.util.Collection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionIsEmpty extends Lambda<Boolean> implements Function1<Collection<?>, Boolean> {
   public static final CollectionIsEmpty INSTANCE = new CollectionIsEmpty();

   public CollectionIsEmpty() {
      super(1);
   }

   @Override
   public final Boolean invoke(Collection<?> __dataflow_transform_input_this) {
      // A null collection is rejected here, with the parameter name in the error message, before
      // isEmpty is ever called.
      Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
      return __dataflow_transform_input_this.isEmpty();
   }
}
