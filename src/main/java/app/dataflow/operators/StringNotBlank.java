/*
 * Tests whether a string contains at least one non-whitespace character, through one shared
 * INSTANCE; a string of only spaces gives false, " a " gives true, and null is rejected.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class StringNotBlank extends Lambda<Boolean> implements Function1<String,Boolean> {

   public static final StringNotBlank INSTANCE = new StringNotBlank();

   public StringNotBlank() {
      super(1);
   }

   @Override
   public final Boolean invoke(String __dataflow_transform_input_this) {
      Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
      return !StringsKt.isBlank(__dataflow_transform_input_this);
   }
}
