/*
 * Binder function that shows a SortSlotGroup of entities in an EntitySlotView by calling setSlot.
 * ConsumedListView combines it with ContextViewFactory into its slot view type. Null arguments are
 * rejected before binding, and the function returns Unit.
 */
package app.ui.card;

import app.entity.Entity;
import app.explore.EntitySlotView;
import app.filter.display.SortSlotGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SlotBinder extends Lambda<Unit> implements Function2<EntitySlotView, SortSlotGroup<Entity>, Unit> {
    public static final SlotBinder INSTANCE = new SlotBinder();

    public SlotBinder() {
        super(2);
    }

    @Override
        public Unit invoke(EntitySlotView view, SortSlotGroup<Entity> item) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(item, "item");
            view.setSlot(item);
            return Unit.INSTANCE;
        }
}
