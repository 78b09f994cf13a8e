/*
 * Shared function that turns a count into a quantity string from the entities-consumed resource,
 * using the count both to choose the plural form and as the format argument.
 */
package app.ui.consumption3;

import app.util.ViewUtils;
import app.core.StringResources;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEntitiesCountLabel extends Lambda<String> implements Function2<WorkContext, Long, String> {
   public static final ConsumedEntitiesCountLabel INSTANCE = new ConsumedEntitiesCountLabel();

   public ConsumedEntitiesCountLabel() {
      super(2);
   }

   @Override
   public final String invoke(WorkContext $receiver, Long value) {
      long x = value.longValue();
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      // The int cast only selects the plural form; a count beyond the int range wraps there while
      // the full long is still passed for formatting.
      return ViewUtils.getQuantityString(StringResources.everyfad_x_entities_consumed, (int)x, x);
   }
}
