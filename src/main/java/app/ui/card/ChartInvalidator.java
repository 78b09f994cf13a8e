package app.ui.card;

import app.data.async.Signal;

import p3.Unit;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Called for every signal from quantileData. Its content is ignored, because onDraw reads the
 * current value itself.
 */
public final class ChartInvalidator
extends Lambda implements Function2<QuantileChartView, Signal<? extends QuantileChartView.QuantileData>, Unit> {
    public static final ChartInvalidator INSTANCE = new ChartInvalidator();

    public ChartInvalidator() {
        super(2);
    }

    @Override
    public Unit invoke(QuantileChartView $this$null, Signal<? extends QuantileChartView.QuantileData> it) {
        Intrinsics.e($this$null, "$receiver");
        Intrinsics.e(it, "it");
        $this$null.invalidate();
        return Unit.INSTANCE;
    }
}
