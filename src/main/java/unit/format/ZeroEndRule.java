/*
 * End rule that matches a quantity whose value is zero; it is RuleMode's default end rule.
 */
package unit.format;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import unit.format.FormatOptions.Mode.RuleMode.EndRule;

public final class ZeroEndRule extends EndRule {
    @Override
    public boolean matches(Quantity quantity) {
        Intrinsics.checkParameterIsNotNull(quantity, "value");
        // compareTo ignores scale, so 0.00 matches too.
        return quantity.value.compareTo(BigDecimal.ZERO) == 0;
    }
}
