/*
 * Default bar color function of every new DistributionBarChart. It ignores the bar's position and
 * returns the same fixed color int for every bar.
 */
package app.ui.rating;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultBarColor extends Lambda<Integer> implements Function1<Float, Integer> {
    public static final DefaultBarColor INSTANCE = new DefaultBarColor();

    public DefaultBarColor() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Integer invoke(Float f) {
        f.floatValue();
        return -16777216;
    }
}
