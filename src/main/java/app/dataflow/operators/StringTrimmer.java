package app.dataflow.operators;

import p3.a0.h;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class StringTrimmer extends Lambda implements Function1<String, String> {
   public static final StringTrimmer INSTANCE = new StringTrimmer();

   public StringTrimmer() {
      super(1);
   }

   @Override
   public final String invoke(String __dataflow_transform_input_this) {
      Intrinsics.f(__dataflow_transform_input_this, "__dataflow_transform_input_this");
      // toString turns the call's result into the String that invoke must return.
      return h.v(__dataflow_transform_input_this).toString();
   }
}
