package app.dataflow.operators;

import p3.u.b.Function1;
import p3.u.c.Lambda;

public final class NullToEmptyString extends Lambda implements Function1<String, String> {
   public static final NullToEmptyString INSTANCE = new NullToEmptyString();

   public NullToEmptyString() {
      super(1);
   }

   @Override
   public final String invoke(String it) {
      // Only null is replaced; blank or whitespace strings pass through unchanged.
      return it != null ? it : "";
   }
}
