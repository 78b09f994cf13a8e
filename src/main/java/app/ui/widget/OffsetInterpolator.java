/*
 * Two-argument lambda that subtracts a fixed offset from the float and passes 0, the int and that
 * difference to ParcelUtil.clampFloat.
 */
package app.ui.widget;

import app.dataflow.operators.ParcelUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OffsetInterpolator extends Lambda<Float> implements Function2<Float, Integer, Float> {
    /**
     * Set once at construction and used by every call.
     */
    public final int offset;

    public OffsetInterpolator(int offset) {
        super(2);
        this.offset = offset;
    }

    @Override // kotlin.jvm.functions.Function2
    public Float invoke(Float f, Integer num) {
        return Float.valueOf(ParcelUtil.clampFloat(0.0f, num.intValue(), f.floatValue() - ((float) this.offset)));
    }
}
