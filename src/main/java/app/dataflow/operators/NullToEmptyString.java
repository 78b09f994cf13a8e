/*
 * Replaces a null string with an empty string and returns any other string unchanged, blank ones
 * included, through one shared INSTANCE.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullToEmptyString extends Lambda<String> implements Function1<String, String> {
   public static final NullToEmptyString INSTANCE = new NullToEmptyString();

   public NullToEmptyString() {
      super(1);
   }

   @Override
   public final String invoke(String it) {
      return it != null ? it : "";
   }
}
