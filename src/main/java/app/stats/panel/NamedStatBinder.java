/*
 * Binds a CountChartView to a TimeSeriesPanel. The name comes straight from the
 * TimeSeriesViewFactory's name source, while the month, time series and hour-of-week charts each
 * take the panel's flow for the ParsedStat held by that factory, so one factory decides which
 * stats every row bound by this binder shows.
 */
package app.stats.panel;

import app.stats.summary.CountChartView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NamedStatBinder extends Lambda<Unit> implements Function2<CountChartView, StatPanel.TimeSeriesPanel, Unit> {
    public final TimeSeriesViewFactory nameHolder;

    public NamedStatBinder(TimeSeriesViewFactory timeSeriesViewFactory) {
        super(2);
        this.nameHolder = timeSeriesViewFactory;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(CountChartView countChartView, StatPanel.TimeSeriesPanel timeSeriesPanel) {
        Intrinsics.checkNotNullParameter(countChartView, "view");
        Intrinsics.checkNotNullParameter(timeSeriesPanel, "item");
        countChartView.getName().setSource(this.nameHolder.name);
        countChartView.getMonth().setSource(timeSeriesPanel.getStatFlow(this.nameHolder.month));
        countChartView.getTimeSerie().setSource(timeSeriesPanel.getStatFlow(this.nameHolder.timeSeries));
        countChartView.getHourOfWeek().setSource(timeSeriesPanel.getStatFlow(this.nameHolder.hourOfWeek));
        return Unit.INSTANCE;
    }
}
