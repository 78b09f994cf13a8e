package app.stats.summary;

import app.ui.card.ChartClass;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SmallValueFilter extends Lambda implements Function1<ChartClass, Boolean> {
    public final p3.u.c.q maxValue;

    public SmallValueFilter(p3.u.c.q maxValue) {
        super(1);
        this.maxValue = maxValue;
    }

    // True for classes below 5% of the largest value
    @Override
    public Boolean invoke(ChartClass it) {
        // The comparison is strict: with a largest value of 200, weights under 10 match and a
        // weight of exactly 10 does not.
        return Boolean.valueOf(it.weight < this.maxValue.l * 0.05d);
    }
}
