/*
 * Singleton lambda that converts a BigDecimal to long and treats null as 0. SeriesSourceFunction
 * applies it to its interval value.
 */
package app.core;

import java.math.BigDecimal;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DecimalToLongFunction extends Lambda<Long> implements Function2<WorkContext, BigDecimal, Long> {
    public static final DecimalToLongFunction INSTANCE = new DecimalToLongFunction();

    public DecimalToLongFunction() {
        super(2);
    }
    @Override
    public Long invoke(WorkContext workContext, BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        // longValue drops the fraction, so 12.9 becomes 12. When the value overflows long, only
        // the low 64 bits are kept.
        return bigDecimal != null ? bigDecimal.longValue() : 0L;
    }
}
