/*
 * Strips leading and trailing whitespace through one shared INSTANCE; spaces inside are kept, so "
 * a b " becomes "a b", and null is rejected by the check.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class StringTrimmer extends Lambda<String> implements Function1<String, String> {
   public static final StringTrimmer INSTANCE = new StringTrimmer();

   public StringTrimmer() {
      super(1);
   }

   @Override
   public final String invoke(String __dataflow_transform_input_this) {
      Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
      // trim returns a CharSequence, so toString is needed to get a String back.
      return StringsKt.trim(__dataflow_transform_input_this).toString();
   }
}
