/*
 * Tests whether a collection holds at least one element, the negation of isEmpty, through one
 * shared INSTANCE.
 */
package app.dataflow.operators;

import java.util.Collection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionNotEmpty extends Lambda<Boolean> implements Function1<Collection<?>, Boolean> {
   public static final CollectionNotEmpty INSTANCE = new CollectionNotEmpty();

   public CollectionNotEmpty() {
      super(1);
   }

   @Override
   public final Boolean invoke(Collection<?> __dataflow_transform_input_this) {
      // A null collection fails this check, with the parameter name in the error message, instead
      // of reaching isEmpty.
      Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
      return !__dataflow_transform_input_this.isEmpty();
   }
}
