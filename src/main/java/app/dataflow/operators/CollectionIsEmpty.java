package app.dataflow.operators;

import java.util.Collection;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * True only for an empty collection; the shared INSTANCE carries no state, so any pipeline may
 * reuse it.
 */
public final class CollectionIsEmpty extends Lambda implements Function1<Collection<?>, Boolean> {
   public static final CollectionIsEmpty INSTANCE = new CollectionIsEmpty();

   public CollectionIsEmpty() {
      super(1);
   }

   @Override
   public final Boolean invoke(Collection<?> __dataflow_transform_input_this) {
      Intrinsics.f(__dataflow_transform_input_this, "__dataflow_transform_input_this");
      return __dataflow_transform_input_this.isEmpty();
   }
}
