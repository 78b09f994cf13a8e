/*
 * Adapts a one-argument block to a two-argument function by passing only the WorkContext receiver
 * and dropping the second argument.
 */
package app.flow.ops;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreSecondArg extends Lambda implements Function2 {
   public final Function1 block;

   public IgnoreSecondArg(Function1 block) {
      super(2);
      this.block = block;
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      WorkContext context = (WorkContext)receiver;
      // The argument is cast to Void, so any non-null second argument throws ClassCastException.
      Void ignored = (Void)argument;
      Intrinsics.checkNotNullParameter(context, "$receiver");
      return this.block.invoke(context);
   }
}
