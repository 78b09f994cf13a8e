/*
 * Creates a StatsSummaryView for each Context with the preferCount field captured at construction;
 * LimitedChartFactory makes one of these per field it receives, so the rows of that HOURLY_VIEW
 * type share it.
 */
package app.stats.panel;

import android.content.Context;

import app.stats.summary.StatsSummaryView;
import app.dataflow.Field2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatsSummaryViewFactory extends Lambda<StatsSummaryView> implements Function1<Context, StatsSummaryView> {
    public final Field2 preferCount;

    public StatsSummaryViewFactory(Field2 field2) {
        super(1);
        this.preferCount = field2;
    }

    @Override // kotlin.jvm.functions.Function1
    public StatsSummaryView invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "it");
        return new StatsSummaryView(context, this.preferCount);
    }
}
