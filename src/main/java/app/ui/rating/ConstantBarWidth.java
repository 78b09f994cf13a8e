/*
 * Bar width function that ignores the slot width and returns the width fixed at construction.
 * setBarWidth(float) wraps its argument in one of these.
 */
package app.ui.rating;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstantBarWidth extends Lambda<Float> implements Function1<Float, Float> {
    public final float width;

    public ConstantBarWidth(float f) {
        super(1);
        this.width = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Float invoke(Float f) {
        f.floatValue();
        return this.width;
    }
}
