/*
 * Creates a StatChartView for each Context with the preferCount field captured at construction;
 * ChartItemFactory builds one of these per field it receives, so all rows of that view type share
 * the field.
 */
package app.stats.panel;

import android.content.Context;

import com.example.android.app.stats.ui.summary.StatChartView;
import app.dataflow.Field2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatViewFactory extends Lambda<StatChartView> implements Function1<Context, StatChartView> {
    public final Field2 preferCount;

    public StatViewFactory(Field2 field2) {
        super(1);
        this.preferCount = field2;
    }

    @Override // kotlin.jvm.functions.Function1
    public StatChartView invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "it");
        return new StatChartView(context, this.preferCount);
    }
}
