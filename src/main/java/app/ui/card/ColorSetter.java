/*
 * Sets one of a chart's paint colors from an int and redraws. Variant 0, the shared labelColor
 * instance, writes labelPaint, and variant 1, fillColor, writes fillPaint. Each is followed by
 * invalidate() so the next draw shows the new color.
 */
package app.ui.card;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColorSetter extends Lambda<Unit> implements Function2<TimeSeriesChart, Integer, Unit> {
    public static final ColorSetter labelColor = new ColorSetter(0);
    public static final ColorSetter fillColor = new ColorSetter(1);
    public final int variant;

    @Override
    public Unit invoke(TimeSeriesChart receiver, Integer color) {
        int it;
        switch (this.variant) {
            case 0:
                it = ((Number) color).intValue();
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                receiver.labelPaint.setColor(it);
                receiver.invalidate();
                return Unit.INSTANCE;
            case 1:
                it = ((Number) color).intValue();
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                receiver.fillPaint.setColor(it);
                receiver.invalidate();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public ColorSetter(int variant) {
        // The argument 2 is the function's arity: a receiver chart and a color.
        super(2);
        this.variant = variant;
    }
}
