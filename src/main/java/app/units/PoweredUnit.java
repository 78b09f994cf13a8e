/*
 * Presents a base unit raised to a positive whole power. The factor becomes the base factor to
 * that power, names and abbreviations gain a superscript power, and unit systems come straight
 * from the base. All of this is computed once in the constructor; formatting asks the base unit
 * and then appends the same suffix.
 */
package app.units;

import app.dataflow.operators.ParcelUtil;
import unit.format.Quantity;
import unit.format.Unit;
import unit.format.UnitBase;
import unit.format.UnitLocalizer;
import unit.format.UnitSystem;

import java.math.BigDecimal;
import java.util.Set;

public class PoweredUnit<UT extends UnitBase<UT>> implements Unit<UT> {
    public final Unit<?> unit;
    public final int power;
    public final BigDecimal powerRatio;
    public final Set<UnitSystem> units;
    public final String singularName;
    public final String pluralName;
    public final String symbol;
    public final String longName;

    // Appends the power to the given text as superscript digits
    public final String withPowerSuffix(String s) {
        // The decimal string is converted one digit at a time. For example, power 12 gives "12",
        // which becomes superscript one and two after the replacements for 1 and 2. The power is
        // positive, so no sign needs handling.
        String digits = String.valueOf(power);
        digits = kotlin.text.StringsKt.replace(digits, '0', '\u2070', false);
        digits = kotlin.text.StringsKt.replace(digits, '1', '\u00b9', false);
        digits = kotlin.text.StringsKt.replace(digits, '2', '\u00b2', false);
        digits = kotlin.text.StringsKt.replace(digits, '3', '\u00b3', false);
        digits = kotlin.text.StringsKt.replace(digits, '4', '\u2074', false);
        digits = kotlin.text.StringsKt.replace(digits, '5', '\u2075', false);
        digits = kotlin.text.StringsKt.replace(digits, '6', '\u2076', false);
        digits = kotlin.text.StringsKt.replace(digits, '7', '\u2077', false);
        digits = kotlin.text.StringsKt.replace(digits, '8', '\u2078', false);
        digits = kotlin.text.StringsKt.replace(digits, '9', '\u2079', false);
        return new StringBuilder().append(s).append(digits).toString();
    }

    public PoweredUnit(Unit<?> unit, int power) {
        // Zero or negative powers are rejected before any field is set.
        if (power <= 0) {
            throw new IllegalArgumentException("power <= 0");
        }

        this.unit = unit;
        this.power = power;
        // BigDecimal.pow is exact: a factor of 1000 at power 2 gives 1000000.
        this.powerRatio = unit.getFactor().pow(this.power);
        this.units = this.unit.getSystems();
        // power is assigned above, so withPowerSuffix sees the real exponent; called earlier, it
        // would read 0 and append a superscript zero.
        this.singularName = withPowerSuffix(this.unit.getSingularName());
        this.pluralName = withPowerSuffix(this.unit.getPluralName());
        this.symbol = withPowerSuffix(this.unit.getSingularAbbreviation());
        this.longName = withPowerSuffix(this.unit.getPluralAbbreviation());
    }

    @Override
    public String formatAbbreviated(BigDecimal quantity, UnitLocalizer unitLocalizer) {
        // The suffix follows the whole formatted text, so a base result of "5 m" becomes "5 m²".
        return withPowerSuffix(unit.formatAbbreviated(quantity, unitLocalizer));
    }

    @Override
    public String formatFull(BigDecimal quantity, UnitLocalizer unitLocalizer) {
        return withPowerSuffix(unit.formatFull(quantity, unitLocalizer));
    }

    @Override
    public BigDecimal getFactor() {
        return powerRatio;
    }

    @Override
    public Set<UnitSystem> getSystems() {
        return units;
    }

    @Override
    public String getSingularName() {
        return singularName;
    }

    @Override
    public String getPluralName() {
        return pluralName;
    }

    @Override
    public String getSingularAbbreviation() {
        return symbol;
    }

    @Override
    public String getPluralAbbreviation() {
        return longName;
    }

    @Override
    public Quantity<UT> toQuantity(BigDecimal value) {
        // toQuantity goes through ParcelUtil.divideQuantity, whereas toExactQuantity wraps the
        // value with this unit directly.
        return ParcelUtil.divideQuantity(this, value);
    }

    @Override
    public Quantity<UT> toExactQuantity(BigDecimal value) {
        return new Quantity<>(value, this);
    }
}
