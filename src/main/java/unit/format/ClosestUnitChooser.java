/*
 * Given a value and a list of units, converts the value with each unit and returns the unit whose
 * resulting quantity lies nearest the target fixed at construction. UnitChooserMode uses it with
 * target 500 as its default chooser.
 */
package unit.format;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClosestUnitChooser extends Lambda implements Function2 {
    public final BigDecimal target;

    // Picks the unit whose converted value lies closest to the target; on a tie the earlier unit wins
    @Override
    public Object invoke(Object valueArgument, Object unitsArgument) {
        BigDecimal value = (BigDecimal) valueArgument;
        List list = (List) unitsArgument;
        Quantity quantity = null;
        Intrinsics.checkParameterIsNotNull(value, "value");
        Intrinsics.checkParameterIsNotNull(list, "units");
        for (Unit unit : (List<Unit>) list) {
            Quantity candidate = unit.toQuantity(value);
            if (quantity != null) {
                BigDecimal currentDifference = quantity.value.subtract(target);
                Intrinsics.checkExpressionValueIsNotNull(currentDifference, "this.subtract(other)");
                BigDecimal currentDistance = currentDifference.abs();
                BigDecimal candidateDifference = candidate.value.subtract(target);
                Intrinsics.checkExpressionValueIsNotNull(candidateDifference, "this.subtract(other)");
                // Distances are absolute differences from the target; e.g. target 500 with
                // candidate values 1500 then 1.5 gives distances 1000 and 498.5, so the second
                // candidate replaces the first.
                if (currentDistance.compareTo(candidateDifference.abs()) <= 0) {
                    continue;
                }
            }
            quantity = candidate;
        }
        // An empty unit list leaves nothing chosen and ends in a NullPointerException.
        if (quantity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return quantity.unit;
    }

    public ClosestUnitChooser(BigDecimal target) {
        super(2);
        this.target = target;
    }
}
