/*
 * Stateless two-argument function that picks the list model out of a display-info holder through
 * its listDisplay field; the work context is null-checked but unused, and one shared INSTANCE is
 * enough since it keeps no state.
 */
package app.display.sync;

import app.data.async.WorkContext;
import app.entity.Entity;
import app.filter.display.EntityListModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StyleSelector extends Lambda<EntityListModel<? extends Entity>> implements Function2<WorkContext, DisplayInfoHolder<?>, EntityListModel<? extends Entity>> {
    public static final StyleSelector INSTANCE = new StyleSelector();

    public StyleSelector() {
        super(2);
    }

    @Override
    public final EntityListModel<? extends Entity> invoke(WorkContext $receiver, DisplayInfoHolder<?> it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.listDisplay;
    }
}
