/*
 * Applies a colour integer to the paints of a QuantileChartView and schedules a redraw. The view
 * binds PRIMARY and SECONDARY to two different scheme colours, so each instance updates its own
 * separate set of paints.
 */
package app.ui.card;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartColorUpdater
extends Lambda<Unit> implements Function2<QuantileChartView, Integer, Unit> {
    public static final ChartColorUpdater PRIMARY = new ChartColorUpdater(0);
    public static final ChartColorUpdater SECONDARY = new ChartColorUpdater(1);
    // 0 recolours lines and labels, 1 the area under the curve
    public final int variant;

    public ChartColorUpdater(int variant) {
        super(2);
        this.variant = variant;
    }

    @Override
    public Unit invoke(QuantileChartView $this$null, Integer it) {
        switch (this.variant) {
            default: {
                throw null;
            }
            case 0: {
                int n2 = it;
                Intrinsics.checkNotNullParameter((Object)$this$null, "$receiver");
                $this$null.markerPaint.setColor(n2);
                $this$null.gridPaint.setColor(n2);
                $this$null.labelPaint.setColor(n2);
                $this$null.boldLabelPaint.setColor(n2);
                // invalidate makes onDraw run again, since new paint colours only show once the
                // view repaints.
                $this$null.invalidate();
                break;
            }
            case 1: {
                int n2 = it;
                Intrinsics.checkNotNullParameter((Object)$this$null, "$receiver");
                // In onDraw, curvePaint fills the closed path between the chart's top edge and the
                // curve.
                $this$null.curvePaint.setColor(n2);
                $this$null.invalidate();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
