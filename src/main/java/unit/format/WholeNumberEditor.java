/*
 * Mode editor that makes a DecimalFormat show no fraction digits; every RuleMode uses it.
 */
package unit.format;

import java.text.DecimalFormat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WholeNumberEditor extends Lambda implements Function2 {

    public static final WholeNumberEditor INSTANCE = new WholeNumberEditor();

    @Override
    public Object invoke(Object receiver, Object argument) {
        DecimalFormat decimalFormat = (DecimalFormat) receiver;
        Unit unit = (Unit) argument;
        Intrinsics.checkParameterIsNotNull(decimalFormat, "$receiver");
        Intrinsics.checkParameterIsNotNull(unit, "it");
        // With both limits at zero the format rounds to whole numbers by its rounding mode,
        // HALF_EVEN unless changed, so 2.5 prints as 2.
        decimalFormat.setMaximumFractionDigits(0);
        decimalFormat.setMinimumFractionDigits(0);
        return kotlin.Unit.INSTANCE;
    }

    public WholeNumberEditor() {
        super(2);
    }
}
