package app.dataflow.operators;

import p3.a0.h;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Holds no state, so the shared INSTANCE serves every caller; it should stay field-free.
 */
public final class StringNotBlank extends Lambda implements Function1<String,Boolean> {

   public static final StringNotBlank INSTANCE = new StringNotBlank();

   public StringNotBlank() {
      super(1);
   }

   @Override
   public final Boolean invoke(String __dataflow_transform_input_this) {
      Intrinsics.f(__dataflow_transform_input_this, "__dataflow_transform_input_this");
      return !h.k(__dataflow_transform_input_this);
   }
}
