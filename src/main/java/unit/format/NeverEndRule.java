package unit.format;

import kotlin.jvm.internal.Intrinsics;
import unit.format.FormatOptions.Mode.RuleMode.EndRule;

/**
 * End rule that matches no quantity, whatever its value.
 */
public final class NeverEndRule extends EndRule {
    @Override
    public boolean matches(Quantity quantity) {
        Intrinsics.checkParameterIsNotNull(quantity, "value");
        return false;
    }
}
