/*
 * Kotlin two-argument lambda, shared as a singleton, that turns a fraction and a color int into
 * that color with a new alpha by calling ColorUtils.withAlpha.
 */
package app.ui.widget;

import app.ui.util.ColorUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

public final class AlphaColorFunction extends Lambda<Integer> implements Function2<Float, Integer, Integer> {
    public static final AlphaColorFunction INSTANCE = new AlphaColorFunction();

    public AlphaColorFunction() {
        super(2);
    }

    /**
     * The fraction is not clamped here, and roundToInt rounds half up, so the 127.5 from 0.5
     * becomes 128.
     */
    @Override // kotlin.jvm.functions.Function2
    public Integer invoke(Float f, Integer num) {
        // Scales a 0..1 fraction to the 0..255 alpha range before MathKt.roundToInt. For example, 0.5 gives
        // 127.5.
        return Integer.valueOf(ColorUtils.withAlpha(num.intValue(), MathKt.roundToInt(f.floatValue() * ((float) 255))));
    }
}
