/*
 * Runs a stored transform on a work context and a list, then boxes the transform's result as a
 * Loaded signal, reusing a shared constant signal when it holds an equal value. The receiver must
 * be a WorkContext and the argument a List, and both are null-checked before the transform runs.
 * Anything the transform throws is not caught here.
 */
package app.flow.ops;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CachedListMapper extends Lambda implements Function2 {
   /**
    * Invoked first with the same context and list; its return value, possibly null, is what gets
    * boxed.
    */
   public final Function2 transform;

   public CachedListMapper(Function2 transform) {
      super(2);
      this.transform = transform;
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      WorkContext context = (WorkContext)receiver;
      List list = (List)argument;
      // Both checks run before the transform, so a null receiver or list fails here and the
      // transform is never called.
      Intrinsics.checkNotNullParameter(context, "$receiver");
      Intrinsics.checkNotNullParameter(list, "it");
      Object result = this.transform.invoke(context, list);
      ConstantValueState.Companion companion = ConstantValueState.COMPANION;
      ConstantValueState<Object>[] constants = ConstantValueState.CONSTANTS;
      Loaded loaded;
      // reuse a shared constant signal holding an equal value
      for (ConstantValueState<Object> constant : constants) {
         Signal<Object> current = constant.value;
         if (current instanceof Loaded) {
            loaded = (Loaded)current;
            // The first constant in array order that holds an equal result wins, and that shared
            // instance is returned as is.
            if (Intrinsics.areEqual(loaded.value, result)) {
               return loaded;
            }
         }
      }

      // No shared constant holds an equal result, so a fresh Loaded is built around it.
      loaded = new Loaded<>(result);
      return loaded;
   }
}
