/*
 * Binds one (series, info) pair into a ProgressStatView2 row of the detail dialog that a
 * StatItemView opens. It passes along that item view's preferCount field, so dialog rows follow
 * the same count preference as the item view.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import app.stats.view.ProgressStatView2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairBinder extends Lambda<Unit> implements Function2<ProgressStatView2, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, Unit> {
	public final StatListView.StatItemView parent;

	public PairBinder(StatListView.StatItemView parent) {
		super(2);
		this.parent = parent;
	}

	@Override
	public Unit invoke(ProgressStatView2 view, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> item) {

		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(item, "item");
        // The raw casts drop the wildcard types so the pair's halves can be handed to bind.
        view.bind(parent.preferCount, (UsageSeries) item.getFirst(), (UsageSeries.Info) item.getSecond());
        return Unit.INSTANCE;
    }
}
