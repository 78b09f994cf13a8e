/*
 * Width function that leaves a DP4 gap in each slot: it returns the slot width minus Dimens.DP4,
 * but never less than Dimens.ONE_DP, so very narrow slots still get a bar.
 */
package app.ui.rating;

import app.ui.util.Dimens;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MinBarWidthMapper extends Lambda<Float> implements Function1<Float, Float> {
    public static final MinBarWidthMapper INSTANCE = new MinBarWidthMapper();

    public MinBarWidthMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Float invoke(Float f) {
        return Float.valueOf(Math.max(Dimens.ONE_DP, f.floatValue() - ((float) Dimens.DP4)));
    }
}
