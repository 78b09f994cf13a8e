/*
 * Fills an item view for one TV network; the shared instance is paired with ShowItemViewCreator
 * index 0 for the TV networks row.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.TvNetworkEntity_Aggregation;

import app.core2.TaggedData;
import app.ui.card2.ItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvNetworkViewSetupper extends Lambda<Unit> implements Function2<ItemView, TaggedData<? extends TvNetworkEntity_Aggregation>, Unit> {
    public static final TvNetworkViewSetupper tvNetworkViewSetupper = new TvNetworkViewSetupper();

    public TvNetworkViewSetupper() {
        super(2);
    }

    @Override
    public Unit invoke(ItemView view, TaggedData<? extends TvNetworkEntity_Aggregation> item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        // Applying TvNetworkSelector to the item's data through flatMapData yields the source that
        // the view's controller state reads from.
        view.getController().state.setSource(item.flatMapData(TvNetworkSelector.INSTANCE));
        return Unit.INSTANCE;
    }
}
