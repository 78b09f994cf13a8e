/*
 * Binds a StatsSummaryView to a LimitedStatPanel: the parent factory's index becomes the view's
 * shown limit as a fixed value, and the view's stat follows the panel's singleStatFlow.
 */
package app.stats.panel;

import app.stats.summary.StatsSummaryView;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LimitedStatBinder extends Lambda<Unit> implements Function2<StatsSummaryView, StatPanel.LimitedStatPanel, Unit> {
    public final LimitedChartFactory parent;

    public LimitedStatBinder(LimitedChartFactory limitedChartFactory) {
        super(2);
        this.parent = limitedChartFactory;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(StatsSummaryView statsSummaryView, StatPanel.LimitedStatPanel limitedStatPanel) {
        Intrinsics.checkNotNullParameter(statsSummaryView, "view");
        Intrinsics.checkNotNullParameter(limitedStatPanel, "item");
        // The limit belongs to the factory, not the item, so every row bound through one
        // LimitedChartFactory shows the same limit.
        statsSummaryView.getShownLimit().setValue2(this.parent.index);
        statsSummaryView.getStat().setSource(ViewUtils.asViewSource(limitedStatPanel.singleStatFlow));
        return Unit.INSTANCE;
    }
}
