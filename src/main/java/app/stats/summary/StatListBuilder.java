/*
 * Turns the current list of series into adapter items for StatListView: one header item using
 * headerType, followed by one item per series using itemType. StatListView applies it to its stats
 * observable through mapSafe.
 */
package app.stats.summary;

import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.data.async.WorkContext;
import app.usage.series.UsageSeries;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class StatListBuilder extends Lambda<ArrayList<ModelItem<?>>> implements Function2<WorkContext, List<? extends UsageSeries<?>>, ArrayList<ModelItem<?>>> {
    public final ViewType itemType;
	public final ViewType headerType;

    public StatListBuilder(ViewType itemType, ViewType headerType) {
        super(2);
        this.itemType = itemType;
		this.headerType = headerType;
    }

    @Override
    public ArrayList<ModelItem<?>> invoke(WorkContext $receiver,
			List<? extends UsageSeries<?>> s) {

		Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(s, "s");
		// For s = [a, b] the result is [header (id 0), a, b]; an empty s still yields the single
		// header item.
		ArrayList<ModelItem<?>> items = new ArrayList<>();
        for (UsageSeries<?> stat : s) {
            // The series hashCode serves as the item id, so the same series keeps its id across
            // updates.
            items.add(new ModelItem(stat, stat.hashCode(), itemType));
        }

		// the header row always comes first
		items.add(0, new ModelItem(null, 0L, headerType));
		return items;
    }
}
