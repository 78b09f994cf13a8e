/*
 * Holds two stateless redraw listeners: INSTANCE for a QuantileChartView and the nested
 * HourlyInvalidator for an hourly bars view.
 */
package app.ui.card;

import app.data.async.Signal;

import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.DayOfWeek;

public final class ChartInvalidator
extends Lambda<Unit> implements Function2<QuantileChartView, Signal<? extends QuantileChartView.QuantileData>, Unit> {
    public static final ChartInvalidator INSTANCE = new ChartInvalidator();

    public ChartInvalidator() {
        super(2);
    }

    @Override
    public Unit invoke(QuantileChartView $this$null, Signal<? extends QuantileChartView.QuantileData> it) {
        Intrinsics.checkNotNullParameter($this$null, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The signal's value is not passed on, because QuantileChartView.onDraw reads
        // quantileData.getCurrent() itself, so a redraw picks up whatever is current at draw time.
        $this$null.invalidate();
        return Unit.INSTANCE;
    }

    /**
     * Shared listener that redraws the hourly chart on any signal and ignores its value; onDraw
     * reads the current state itself.
     */
    public static final HourlyInvalidator instance = new HourlyInvalidator();

    public static final class HourlyInvalidator extends Lambda<Unit> implements Function2<DailyHoursView.HourlyBarsView, Signal<?>, Unit> {
        public HourlyInvalidator() {
            super(2);
        }

        @Override
        public Unit invoke(DailyHoursView.HourlyBarsView view, Signal<?> it) {
            view.invalidate();
            return Unit.INSTANCE;
        }
    }
}
