/*
 * Applies a progress value to a StatItemView by storing it in fraction and invalidating, so the
 * next draw resizes the background bar to that share of the width.
 */
package app.stats.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProgressSetter extends Lambda<Unit> implements Function2<StatsSummaryView.StatItemView, Float, Unit> {
    public static final ProgressSetter INSTANCE = new ProgressSetter();

    @Override
    public final Unit invoke(StatsSummaryView.StatItemView $receiver, Float fraction) {
        $receiver.fraction = fraction.floatValue();
        $receiver.invalidate();
        return Unit.INSTANCE;
    }

    public ProgressSetter() {
        super(2);
    }
}
