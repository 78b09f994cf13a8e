/*
 * Shared function that turns an optional count into the entities-consumed label, passing no number
 * as a format argument.
 */
package app.ui.consumption3;

import app.util.ViewUtils;
import app.core.StringResources;
import app.ui.util.PluralStrings;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEntitiesLabel extends Lambda<String> implements Function2<WorkContext, Long, String> {
   public static final ConsumedEntitiesLabel INSTANCE = new ConsumedEntitiesLabel();

   public ConsumedEntitiesLabel() {
      super(2);
   }

   @Override
   public final String invoke(WorkContext $receiver, Long x) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      String label;
      // A null count gives the plural string looked up with no quantity; any other count, cast to
      // int, picks the quantity form, so 1 and 5 can yield different wording. Unlike the count
      // labels that unbox first, null is accepted here.
      if (x == null) {
         label = PluralStrings.getPluralString(StringResources.everyfad_entities_consumed);
      } else {
         label = ViewUtils.getQuantityString(StringResources.everyfad_entities_consumed, (int)x.longValue());
      }

      return label;
   }
}
