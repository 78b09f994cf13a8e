/*
 * Creates a StatListView for each Context, passing the preferCount field captured at construction,
 * so every view made by one instance observes the same field.
 */
package app.stats.panel;

import android.content.Context;

import app.stats.summary.StatListView;
import app.dataflow.Field2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitledStatFactory extends Lambda<StatListView> implements Function1<Context, StatListView> {
    public final Field2 preferCount;

    public TitledStatFactory(Field2 field2) {
        super(1);
        this.preferCount = field2;
    }

    @Override // kotlin.jvm.functions.Function1
    public StatListView invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "it");
        return new StatListView(context, this.preferCount);
    }
}
