/*
 * Default bar width function of every new DistributionBarChart. It ignores the available slot
 * width and returns Dimens.ONE_DP, which onDraw then caps at the slot width.
 */
package app.ui.rating;

import app.ui.util.Dimens;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultBarWidth extends Lambda<Float> implements Function1<Float, Float> {
    public static final DefaultBarWidth INSTANCE = new DefaultBarWidth();

    public DefaultBarWidth() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Float invoke(Float f) {
        f.floatValue();
        return Dimens.ONE_DP;
    }
}
