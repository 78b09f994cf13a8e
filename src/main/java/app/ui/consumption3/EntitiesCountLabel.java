/*
 * Shared function that turns a count into the entities quantity string, with the count choosing
 * the plural form and filling the format argument; DefaultObjectTypeInfo uses it when no class is
 * given.
 */
package app.ui.consumption3;

import app.util.ViewUtils;
import app.core.StringResources;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntitiesCountLabel extends Lambda<String> implements Function2<WorkContext, Long, String> {
   public static final EntitiesCountLabel INSTANCE = new EntitiesCountLabel();

   public EntitiesCountLabel() {
      super(2);
   }

   @Override
   public final String invoke(WorkContext $receiver, Long value) {
      // A null count throws on unboxing.
      long x = value.longValue();
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      return ViewUtils.getQuantityString(StringResources.everyfad_x_entities, (int)x, x);
   }
}
