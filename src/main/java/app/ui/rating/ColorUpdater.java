/*
 * Applies one color int to both text paints of a DistributionBarChart (star labels and
 * percentages) and then invalidates it, because onDraw is the only place those paints are read.
 * The chart's constructor passes the shared INSTANCE to ViewUtils.bind together with the default
 * scheme's accent color.
 */
package app.ui.rating;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColorUpdater extends Lambda<Unit> implements Function2<DistributionBarChart, Integer, Unit> {
    public static final ColorUpdater INSTANCE = new ColorUpdater();

    public ColorUpdater() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(DistributionBarChart distributionBarChart, Integer num) {
        int intValue = num.intValue();
        Intrinsics.checkNotNullParameter(distributionBarChart, "$receiver");
        distributionBarChart.labelPaint.setColor(intValue);
        distributionBarChart.percentPaint.setColor(intValue);
        distributionBarChart.invalidate();
        return Unit.INSTANCE;
    }
}
