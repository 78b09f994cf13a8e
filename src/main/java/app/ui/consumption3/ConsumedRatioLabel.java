/*
 * Builds a "consumed/total" label from two loaded values and fills it into the plural string of
 * the entities-consumed-count resource.
 */
package app.ui.consumption3;

import app.core.StringResources;
import app.ui.util.PluralStrings;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedRatioLabel extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, String> {
   public ConsumedRatioLabel() {
      super(2);
   }

   @Override
   public final String invoke(WorkContext $receiver, List<? extends Loaded<? extends Object>> list) {
      Intrinsics.checkNotNullParameter($receiver, "$this$rawTransform");
      Intrinsics.checkNotNullParameter(list, "list");
      // The caller fixes the order: element 0 is the consumed count and element 1 is the total,
      // matching the array built in DefaultObjectTypeInfo.getConsumedRatioLabel. Both values are
      // read as Number and cut to long.
      Object consumedValue = ((Loaded)list.get(0)).value;
      long total = ((Number)((Loaded)list.get(1)).value).longValue();
      long consumed = ((Number)consumedValue).longValue();
      int resId = StringResources.everyfad_x_entities_consumed;
      StringBuilder ratio = new StringBuilder();
      ratio.append(consumed);
      ratio.append('/');
      // For consumed 3 and total 10, the format argument is "3/10".
      ratio.append(total);
      return PluralStrings.getPluralString(resId, ratio.toString());
   }
}
