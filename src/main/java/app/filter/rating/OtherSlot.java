/*
 * Catch-all sort slot for entities without a usable initial. A single instance and a constant
 * observable holding it are shared, its label is the common "other" string, and it reports itself
 * as disabled.
 */
package app.filter.rating;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.core.StringResources2;
import app.filter.display.EntityWithSlot;
import app.entity.Entity;

public final class OtherSlot extends SortSlot {
    public static final OtherSlot INSTANCE = new OtherSlot();
    /**
     * This field must stay below INSTANCE, because static fields initialise in textual order;
     * swapping the two lines would wrap null.
     */
    public static final Observable<SortSlot> otherSlot = FlowKt.attributeOfValue(OtherSlot.INSTANCE);
    /** The same constant slot observable, under the names the sorters read it by. */
    public static final Observable<SortSlot> OBSERVABLE = otherSlot, slotObservable = otherSlot;

    @Override
    public Observable<CharSequence> getLabel(List<? extends EntityWithSlot<? extends Entity>> itemsInSlot, List<? extends EntityWithSlot<? extends Entity>> allItems) {
        Intrinsics.checkNotNullParameter(itemsInSlot, "itemsInSlot");
        Intrinsics.checkNotNullParameter(allItems, "allItems");
        return FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.utils_common_other));
    }

    @Override
    public boolean isEnabled() {
        // Always returns false for this slot, whatever items it holds.
        return false;
    }
}
