/*
 * Predicate over bar chart classes that flags small weights against a shared maximum.
 */
package app.stats.summary;

import app.ui.card.BarChartView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SmallValueFilter extends Lambda<Boolean> implements Function1<BarChartView.Class, Boolean> {
    /**
     * A shared mutable box read on every call, so its owner can change the maximum after creating
     * the filter.
     */
    public final kotlin.jvm.internal.Ref.DoubleRef maxValue;

    public SmallValueFilter(kotlin.jvm.internal.Ref.DoubleRef maxValue) {
        super(1);
        this.maxValue = maxValue;
    }

    // True for classes below 5% of the largest value
    @Override
    public Boolean invoke(BarChartView.Class it) {
        // With a maximum of 200 the bound is 10: weight 9.9 gives true and weight 10 gives false.
        return Boolean.valueOf(it.getWeight() < this.maxValue.element * 0.05d);
    }
}
