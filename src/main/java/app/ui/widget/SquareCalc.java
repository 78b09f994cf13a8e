/*
 * Squares its input; while the input is below 1 and the offset is 0, it never returns more than
 * the previous result, which it keeps in a shared FloatRef.
 */
package app.ui.widget;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SquareCalc extends Lambda<Float> implements Function2<Float, Integer, Float> {
    public final Ref.FloatRef previousValue;

    public SquareCalc(Ref.FloatRef previousValue) {
        super(2);
        this.previousValue = previousValue;
    }

    @Override
    public Float invoke(Float value, Integer offset) {
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        float squared = (float) Math.pow(value.floatValue(), 2.0d);
        // Example: previous 0.25, value 0.7 and offset 0 give min(0.49, 0.25) = 0.25; with offset
        // 1 the result is 0.49.
        if (value.floatValue() < 1 && offset != null && offset.intValue() == 0) {
            squared = Math.min(squared, this.previousValue.element);
        }
        this.previousValue.element = squared;
        return squared;
    }
}
