/*
 * Maps a 0..1 bar position to a color blended from red through amber to green; across each half,
 * the ratio passed to blendColors falls from 1 to 0. Position 0 gives ratio 1 for red and amber,
 * 0.25 gives 0.5, and 0.75 gives 0.5 for amber and green.
 */
package app.ui.rating;

import app.ui.util.ColorUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GradientColorMapper extends Lambda<Integer> implements Function1<Float, Integer> {
    public static final GradientColorMapper INSTANCE = new GradientColorMapper();

    public GradientColorMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Integer invoke(Float f) {
        float floatValue = f.floatValue();
        if (floatValue < 0.5f) {
            return ColorUtils.blendColors(DistributionBarChart.redColor, DistributionBarChart.amberColor, 1 - (floatValue * 2));
        }
        return ColorUtils.blendColors(DistributionBarChart.amberColor, DistributionBarChart.greenColor, 1 - ((floatValue - 0.5f) * 2));
    }
}
