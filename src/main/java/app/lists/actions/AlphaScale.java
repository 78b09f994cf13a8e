/*
 * Scales a factor by a color's alpha channel, taken as a fraction of 255, and returns the product
 * as a Float.
 */
package app.lists.actions;

import android.graphics.Color;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AlphaScale extends Lambda<Float> implements Function2<Float, Integer, Float> {
    public static final AlphaScale INSTANCE = new AlphaScale();

    public AlphaScale() {
        super(2);
    }

    @Override
    public Float invoke(Float scale, Integer color) {
        float f = scale.floatValue();
        float alpha = (float) Color.alpha(color.intValue());
        int i = 255;
        // Color.alpha yields 0 to 255, so the result is scale times alpha over 255: scale 0.5 with
        // alpha 51 gives 0.5 × 51 / 255 = 0.1.
        return Float.valueOf((f * alpha) / ((float) i));
    }
}
