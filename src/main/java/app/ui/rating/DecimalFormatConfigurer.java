/*
 * Configures a DecimalFormat receiver to show at most one fraction digit, so 2.345 formats as 2.3.
 * The unit argument is only null-checked and otherwise ignored. Both arguments must be non-null,
 * or checkNotNullParameter throws.
 */
package app.ui.rating;

import unit.format.Unit;
import app.units.standard.MetricPrefixes;
import java.text.DecimalFormat;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DecimalFormatConfigurer extends Lambda<kotlin.Unit> implements Function2<DecimalFormat, Unit<MetricPrefixes>, kotlin.Unit> {
    public static final DecimalFormatConfigurer INSTANCE = new DecimalFormatConfigurer();

    public DecimalFormatConfigurer() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final kotlin.Unit invoke(DecimalFormat decimalFormat, Unit<MetricPrefixes> unit) {
        Intrinsics.checkNotNullParameter(decimalFormat, "$receiver");
        Intrinsics.checkNotNullParameter(unit, "it");
        decimalFormat.setMaximumFractionDigits(1);
        return kotlin.Unit.INSTANCE;
    }
}
