/*
 * A shared Kotlin function that converts any Number to float through floatValue, so Integer 3
 * becomes 3.0f and a large Long may lose precision. A null input is rejected by the parameter
 * check.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToFloatFunction extends Lambda<Float> implements Function1<Number, Float> {
   public static final ToFloatFunction INSTANCE = new ToFloatFunction();

   @Override
   public Float invoke(Number value) {
      Number number = (Number)value;
      Intrinsics.checkParameterIsNotNull(number, "__dataflow_transform_input_this");
      return number.floatValue();
   }

   public ToFloatFunction() {
      super(1);
   }
}
