/*
 * Bar color function that ignores the bar's position and returns the color fixed at construction.
 * setBarColor(int) wraps its argument in one of these.
 */
package app.ui.rating;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstantBarColor extends Lambda<Integer> implements Function1<Float, Integer> {
    public final int color;

    public ConstantBarColor(int i) {
        super(1);
        this.color = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Integer invoke(Float f) {
        f.floatValue();
        return this.color;
    }
}
