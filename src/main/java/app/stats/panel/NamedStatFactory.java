/*
 * Creates a CountChartView for each Context it receives, handing it the preferCount field captured
 * at construction, so every view made by one instance observes the same field.
 */
package app.stats.panel;

import android.content.Context;

import app.stats.summary.CountChartView;
import app.dataflow.Field2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NamedStatFactory extends Lambda<CountChartView> implements Function1<Context, CountChartView> {
    public final Field2 preferCount;

    public NamedStatFactory(Field2 field2) {
        super(1);
        this.preferCount = field2;
    }

    @Override // kotlin.jvm.functions.Function1
    public CountChartView invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "it");
        return new CountChartView(context, this.preferCount);
    }
}
