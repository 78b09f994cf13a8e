/*
 * Immutable pairing of a decimal value with a unit, with conversion between units by their factors
 * and value-based equality. The choosers and rules in this package read its value field.
 */
package unit.format;

import java.math.BigDecimal;
import java.math.MathContext;

import kotlin.jvm.internal.Intrinsics;
import unit.format.UnitLocalizer.DefaultUnitLocalizer;

public final class Quantity<UT extends UnitBase<UT>> {

    public final BigDecimal value;
    public final Unit<UT> unit;

    public Quantity(BigDecimal value, Unit<UT> unit) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        this.value = value;
        this.unit = unit;
    }

    @Override
    public String toString() {
        // The text is the raw value, a space, then whatever formatFull returns for that value
        // using the default localizer.
        return this.value + " " + this.unit.formatFull(this.value, DefaultUnitLocalizer.INSTANCE);
    }

    public final Quantity<UT> convertTo(Unit<UT> unit) {
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        // Scales to the base by this unit's factor, then divides by the target factor; e.g. 1500
        // with factor 1 into a unit of factor 1000 gives exactly 1.5.
        BigDecimal product = this.value.multiply(this.unit.getFactor());
        Intrinsics.checkExpressionValueIsNotNull(product, "this.multiply(other)");
        BigDecimal bd2 = unit.getFactor();
        Intrinsics.checkParameterIsNotNull(product, "bd1");
        Intrinsics.checkParameterIsNotNull(bd2, "bd2");
        BigDecimal converted;
        try {
            // UNLIMITED throws ArithmeticException when the quotient never terminates, such as 1
            // divided by 3; a zero target factor throws from both divisions.
            converted = product.divide(bd2, MathContext.UNLIMITED);
            Intrinsics.checkExpressionValueIsNotNull(converted, "bd1.divide(bd2, MathContext.UNLIMITED)");
        } catch (ArithmeticException e) {
            // Non-terminating expansion: fall back to 34 significant digits
            converted = product.divide(bd2, MathContext.DECIMAL128);
            Intrinsics.checkExpressionValueIsNotNull(converted, "bd1.divide(bd2, MathContext.DECIMAL128)");
        }
        return new Quantity<>(converted, unit);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Quantity) {
                Quantity quantity = (Quantity) obj;
                // BigDecimal equals is scale-sensitive, so 1.5 and 1.50 of the same unit are
                // unequal quantities.
                if (!Intrinsics.areEqual(this.value, quantity.value) || !Intrinsics.areEqual(this.unit, quantity.unit)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        BigDecimal value = this.value;
        int unitHash = 0;
        int valueHash = (value != null ? value.hashCode() : 0) * 31;
        Unit<UT> unit = this.unit;
        if (unit != null) {
            unitHash = unit.hashCode();
        }
        return valueHash + unitHash;
    }
}
