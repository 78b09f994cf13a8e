/*
 * Converts a fraction held as a BigDecimal into a whole percentage, falling back to 50 when no
 * value is given.
 */
package app.review.ui;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PercentConverter extends Lambda<Integer> implements Function1<BigDecimal, Integer> {
    public static final PercentConverter INSTANCE = new PercentConverter();

    public PercentConverter() {
        super(1);
    }

    @Override
    public Integer invoke(BigDecimal percentage) {
        if (percentage == null) {
            return 50;
        } else {
            // Scaling by 10^2 and then taking intValue drops the fraction, so 0.734 gives 73 and
            // 0.999 gives 99.
            return percentage.scaleByPowerOfTen(2).intValue();
        }
    }
}
