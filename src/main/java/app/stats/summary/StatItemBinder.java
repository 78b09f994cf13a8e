/*
 * A stateless binder for StatListView's stat rows. It pushes the row's UsageSeries into the
 * StatItemView's stat observable, which drives that view's pairs, header and nested list.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatItemBinder extends Lambda<Unit> implements Function2<StatListView.StatItemView, UsageSeries<?>, Unit> {
    public static final StatItemBinder instance;

    static {
        instance = new StatItemBinder();
    }

    public StatItemBinder() {
        super(2);
    }

    @Override
    public Unit invoke(StatListView.StatItemView view, UsageSeries<?> item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");

        // Rebinding a recycled view only replaces this value, and the flows derived from stat then
        // follow the new series.
        view.stat.setValue(item);
        return Unit.INSTANCE;
    }
}
