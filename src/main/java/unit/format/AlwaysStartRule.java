/*
 * Start rule that accepts every quantity; a null quantity still throws from the parameter check.
 */
package unit.format;

import kotlin.jvm.internal.Intrinsics;
import unit.format.FormatOptions.Mode.RuleMode.StartRule;

public final class AlwaysStartRule extends StartRule {
    @Override
    public boolean matches(Quantity quantity) {
        Intrinsics.checkParameterIsNotNull(quantity, "value");
        return true;
    }
}
