/*
 * Wraps one value in a Loaded signal, handing back an existing shared constant signal when one
 * already holds an equal value, so common values share a single instance instead of being
 * allocated again.
 */
package app.flow.ops;

import app.data.async.Loaded;
import app.data.async.Signal;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CachedBoxer extends Lambda implements Function1 {
   public static final CachedBoxer INSTANCE = new CachedBoxer();

   public CachedBoxer() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      ConstantValueState.Companion companion = ConstantValueState.COMPANION;
      ConstantValueState<Object>[] constants = ConstantValueState.CONSTANTS;
      Loaded loaded;
      // reuse a shared constant signal holding an equal value
      for (ConstantValueState<Object> constant : constants) {
         Signal<Object> current = constant.value;
         if (current instanceof Loaded) {
            loaded = (Loaded)current;
            // Intrinsics.areEqual compares by equals and treats two nulls as equal, so a null
            // value matches a constant whose Loaded value is null; constants whose signal is not
            // Loaded are skipped.
            if (Intrinsics.areEqual(loaded.value, value)) {
               return loaded;
            }
         }
      }

      // No constant matched, so each call allocates its own Loaded and the result's identity
      // differs from call to call.
      loaded = new Loaded<>(value);
      return loaded;
   }
}
