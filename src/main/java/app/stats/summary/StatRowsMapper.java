/*
 * Turns a list of (series, info) pairs into adapter items for a StatItemView's inline list. A
 * header item with id 0 comes first, then one item per pair in the given order, so any sorting and
 * limit applied upstream are kept.
 */
package app.stats.summary;

import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.data.async.WorkContext;
import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class StatRowsMapper extends Lambda<ArrayList<ModelItem<?>>> implements Function2<WorkContext, List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>>, ArrayList<ModelItem<?>>> {
    public final ViewType itemType;
	public final ViewType headerType;

    public StatRowsMapper(ViewType itemType, ViewType headerType) {
        super(2);
        this.itemType = itemType;
		this.headerType = headerType;
    }

    @Override
    public ArrayList<ModelItem<?>> invoke(WorkContext $receiver, List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>> s) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(s, "s");
        // For pairs [p1, p2, p3] the result is [header, p1, p2, p3]; an empty list yields only the
        // header.
        ArrayList<ModelItem<?>> items = new ArrayList<>();
        for (Pair stat : s) {
            // The pair's hashCode is its item id. Kotlin's Pair computes it from both halves, so
            // an unchanged series and info keep the same id between updates.
            items.add(new ModelItem(stat, stat.hashCode(), itemType));
        }

		// the header row always comes first
		items.add(0, new ModelItem(null, 0L, headerType));

		return items;
    }
}
