/*
 * Builds a view type keyed by StatPanel.HOURLY_VIEW whose rows are StatsSummaryView instances made
 * by StatsSummaryViewFactory from the given preferCount field and bound by LimitedStatBinder,
 * which reads this factory's index as the shown limit.
 */
package app.stats.panel;

import app.dataflow.Field2;
import app.recycler.fields.ViewType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LimitedChartFactory extends Lambda<ViewType<?, ?>> implements Function1<Field2<? extends Boolean>, ViewType<?, ?>> {
    public final int index;

    public LimitedChartFactory(int index) {
        super(1);
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public ViewType<?, ?> invoke(Field2<? extends Boolean> field2) {
        Intrinsics.checkNotNullParameter(field2, "pc");
        return new ViewType(StatPanel.HOURLY_VIEW, new StatsSummaryViewFactory(field2), new LimitedStatBinder(this));
    }
}
