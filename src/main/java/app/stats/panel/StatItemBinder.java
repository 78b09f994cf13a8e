/*
 * Binds a StatChartView to a ToggleStatPanel: the view's stat follows the panel's singleStatFlow,
 * and the chart's white-icon setting is copied from the ChartItemFactory that created this binder.
 */
package app.stats.panel;

import com.example.android.app.stats.ui.summary.StatChartView;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatItemBinder extends Lambda<Unit> implements Function2<StatChartView, StatPanel.ToggleStatPanel, Unit> {
    public final ChartItemFactory parent;

    public StatItemBinder(ChartItemFactory chartItemFactory) {
        super(2);
        this.parent = chartItemFactory;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(StatChartView statChartView, StatPanel.ToggleStatPanel toggleStatPanel) {
        Intrinsics.checkNotNullParameter(statChartView, "view");
        Intrinsics.checkNotNullParameter(toggleStatPanel, "item");
        statChartView.getStat().setSource(ViewUtils.asViewSource(toggleStatPanel.singleStatFlow));
        // The icon flag is a fixed per-factory value, so it is written on each bind rather than
        // observed.
        statChartView.getChart().setUseWhiteIconOn(this.parent.useWhiteIcon);
        return Unit.INSTANCE;
    }
}
