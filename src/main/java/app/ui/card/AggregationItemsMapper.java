/*
 * Turns a list display's grouped items into recycler model items for a given row style. Each call
 * reads the lazily computed grouped list from source and produces one ModelItem per holder, in the
 * same order. Entity holders are wrapped in an EntityViewStyleInfo and rendered with the row
 * style's holder. Sort slot groups are rendered by ConsumedListView.viewFactory.
 */
package app.ui.card;

import app.recycler.fields.ModelItem;
import app.display.sync.EntityViewStyleInfo;
import app.display.sync.RowStyle;
import app.filter.display.EntityHolder;
import app.filter.display.Holder;
import app.filter.display.ListDisplayInfo;
import app.filter.display.SortSlotGroup;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class AggregationItemsMapper extends Lambda<List<? extends ModelItem<? extends Object>>> implements Function1<RowStyle, List<? extends ModelItem<? extends Object>>> {

    public final ListDisplayInfo source;

    @Override
    public List<? extends ModelItem<? extends Object>> invoke(RowStyle s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // The lazy list is read on every invoke, so a new row style reuses the already computed
        // grouping.
        Iterable<Holder> holders = (List) source.groupedItemsLazy.getValue();
        ArrayList<ModelItem<?>> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holders, 10));

        for (Holder it : holders) {
            ModelItem<?> item;
            if (it instanceof EntityHolder) {
                // Each item's id is its holder's hashCode, so holders with equal hash codes share
                // an id.
                item = new ModelItem<>(new EntityViewStyleInfo((EntityHolder) it, source),
                        it.hashCode(), s.getHolder());
            } else {
                if (!(it instanceof SortSlotGroup)) {
                    // Only EntityHolder and SortSlotGroup are handled; any other Holder subtype
                    // throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                item = new ModelItem(it, it.hashCode(), ConsumedListView.viewFactory);
            }
            items.add(item);
        }
        return items;
    }

    public AggregationItemsMapper(ListDisplayInfo source) {
        super(1);
        this.source = source;
    }
}
