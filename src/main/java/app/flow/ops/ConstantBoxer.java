/*
 * Turns a possibly null value into a signal: null becomes the shared pending signal, and any other
 * value becomes a Loaded, reusing a shared constant signal that already holds an equal value.
 */
package app.flow.ops;

import app.data.async.Loaded;
import app.data.async.Signal;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConstantBoxer extends Lambda implements Function1 {
   public static final ConstantBoxer INSTANCE = new ConstantBoxer();

   public ConstantBoxer() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      Signal signal;
      // Null is handled before the scan, so a null value yields Signal.PENDING rather than a
      // Loaded holding null, and the constant scan only ever compares non-null values.
      if (value == null) {
         signal = Signal.PENDING;
      } else {
         ConstantValueState.Companion companion = ConstantValueState.COMPANION;
         ConstantValueState<Object>[] constants = ConstantValueState.CONSTANTS;
         // reuse a shared constant signal holding an equal value
         for (ConstantValueState<Object> constant : constants) {
            Signal<Object> current = constant.value;
            if (current instanceof Loaded) {
               Loaded loaded = (Loaded)current;
               if (Intrinsics.areEqual(loaded.value, value)) {
                  return loaded;
               }
            }
         }

         // No constant held an equal value, so a new Loaded is created for this call.
         signal = new Loaded<>(value);
      }

      return signal;
   }
}
