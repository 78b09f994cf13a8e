/*
 * Start rule that accepts a quantity whose magnitude is at least one.
 */
package unit.format;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import unit.format.FormatOptions.Mode.RuleMode.StartRule;

public final class AbsAtLeastOneStartRule extends StartRule {
    @Override
    public boolean matches(Quantity quantity) {
        Intrinsics.checkParameterIsNotNull(quantity, "value");
        // compareTo ignores scale, so -1.00 matches while 0.99 does not.
        return quantity.value.abs().compareTo(BigDecimal.ONE) >= 0;
    }
}
