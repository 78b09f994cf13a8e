package app.stats.panel;

import app.stats.summary.CountChartView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Binds a time-series panel. The name comes from the factory, and three views (month, time series,
 * hour of week) each take their stat flow from this panel.
 */
public final class NamedStatBinder extends Lambda<Unit> implements Function2<CountChartView, StatPanel.TimeSeriesPanel, Unit> {
    public final TimeSeriesViewFactory nameHolder;

    public NamedStatBinder(TimeSeriesViewFactory timeSeriesViewFactory) {
        super(2);
        this.nameHolder = timeSeriesViewFactory;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(CountChartView countChartView, StatPanel.TimeSeriesPanel timeSeriesPanel) {
        CountChartView countChartView2 = countChartView;
        StatPanel.TimeSeriesPanel timeSeriesPanel2 = timeSeriesPanel;
        Intrinsics.checkNotNullParameter(countChartView2, "view");
        Intrinsics.checkNotNullParameter(timeSeriesPanel2, "item");
        countChartView2.getName().setSource(this.nameHolder.name);
        countChartView2.getMonth().setSource(timeSeriesPanel2.getStatFlow(this.nameHolder.month));
        countChartView2.getTimeSerie().setSource(timeSeriesPanel2.getStatFlow(this.nameHolder.timeSeries));
        countChartView2.getHourOfWeek().setSource(timeSeriesPanel2.getStatFlow(this.nameHolder.hourOfWeek));
        return Unit.INSTANCE;
    }
}
