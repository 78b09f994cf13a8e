/*
 * Applies a new fraction to a FractionBar and requests a redraw.
 */
package app.stats.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FractionSetter extends Lambda<Unit> implements Function2<ProgressStatView2.FractionBar, Float, Unit> {
    public static final FractionSetter INSTANCE = new FractionSetter();

    public FractionSetter() {
        super(2);
    }

    @Override
    public Unit invoke(ProgressStatView2.FractionBar fractionBar, Float f) {
        float f2 = f.floatValue();
        fractionBar.fraction = f2;
        // Without invalidate the bar would keep its old width until something else triggered
        // onDraw, which is where fraction is read.
        fractionBar.invalidate();
        return Unit.INSTANCE;
    }
}
