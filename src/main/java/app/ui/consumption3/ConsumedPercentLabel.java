/*
 * Shared function that renders a fraction as a percentage string and fills it into the plural
 * string of the entities-consumed-count resource.
 */
package app.ui.consumption3;

import app.core.StringResources;
import app.ui.util.PluralStrings;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedPercentLabel extends Lambda<String> implements Function2<WorkContext, Double, String> {
   public static final ConsumedPercentLabel INSTANCE = new ConsumedPercentLabel();

   public ConsumedPercentLabel() {
      super(2);
   }

   @Override
   public final String invoke(WorkContext $receiver, Double value) {
      double x = value.doubleValue();
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      int resId = StringResources.everyfad_x_entities_consumed;
      Object[] formatArgs = new Object[1];
      double factor = (double)100;
      // The fraction is multiplied by 100 and printed with Double's string form, with no rounding
      // applied, so 0.25 becomes "25.0%".
      formatArgs[0] = String.valueOf(x * factor) + "%";
      return PluralStrings.getPluralString(resId, formatArgs);
   }
}
