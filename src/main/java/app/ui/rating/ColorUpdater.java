package app.ui.rating;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Accent-colour binding: recolours the label and percentage text, not the bars, then redraws.
 */
public final class ColorUpdater extends Lambda<Unit> implements Function2<DistributionBarChart, Integer, Unit> {
    public static final ColorUpdater INSTANCE = new ColorUpdater();

    public ColorUpdater() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(DistributionBarChart distributionBarChart, Integer num) {
        DistributionBarChart distributionBarChart2 = distributionBarChart;
        int intValue = num.intValue();
        Intrinsics.checkNotNullParameter(distributionBarChart2, "$receiver");
        distributionBarChart2.labelPaint.setColor(intValue);
        distributionBarChart2.percentPaint.setColor(intValue);
        distributionBarChart2.invalidate();
        return Unit.INSTANCE;
    }
}
