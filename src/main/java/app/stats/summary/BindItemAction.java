/*
 * Binds one list entry to a stat view. Given a ProgressStatView2 and a pair of a series and one of
 * its items, it passes the chart's count-preference field and both pair halves to the view's bind
 * method.
 */
package app.stats.summary;

import app.stats.view.ProgressStatView2;
import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindItemAction extends Lambda<Unit>
        implements Function2<ProgressStatView2, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, Unit> {
        public final SeriesListView chart;

        public BindItemAction(SeriesListView chart) {
            super(2);
            this.chart = chart;
        }

        @Override
        public Unit invoke(ProgressStatView2 view, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> item) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(item, "item");
            // The pair order matters here: first is the owning series and second is the item, the
            // same order PairWithSource uses when it builds these pairs.
            view.bind(chart.getPreferCount(), item.getFirst(), item.getSecond());
            return Unit.INSTANCE;
        }

    }
