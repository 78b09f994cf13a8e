/*
 * Ignores the delivered signal and only calls invalidate() on the chart, so each dataState update
 * triggers a redraw that reads the current value. All charts share the one instance.
 */
package app.ui.card;

import app.data.async.Signal;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InvalidateListener extends Lambda<Unit> implements Function2<TimeSeriesChart, Signal<? extends TimeSeriesChart.TimeSeriesData>, Unit> {
    public static final InvalidateListener invalidator = new InvalidateListener();

    @Override
    public Unit invoke(TimeSeriesChart receiver, Signal<? extends TimeSeriesChart.TimeSeriesData> signal) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(signal, "it");
        receiver.invalidate();
        return Unit.INSTANCE;
    }

    public InvalidateListener() {
        super(2);
    }
}
