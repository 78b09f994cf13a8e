/*
 * Shared function that turns a count into the consumed-x-times quantity string; the count chooses
 * the plural form and also fills the format argument.
 */
package app.ui.consumption3;

import app.util.ViewUtils;
import app.core.StringResources;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedTimesLabel extends Lambda<String> implements Function2<WorkContext, Long, String> {
   public static final ConsumedTimesLabel INSTANCE = new ConsumedTimesLabel();

   public ConsumedTimesLabel() {
      super(2);
   }

   @Override
   public final String invoke(WorkContext $receiver, Long value) {
      // The count is unboxed first, so a null value throws before the receiver check.
      long x = value.longValue();
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      return ViewUtils.getQuantityString(StringResources.everyfad_consumed_x_times, (int)x, x);
   }
}
