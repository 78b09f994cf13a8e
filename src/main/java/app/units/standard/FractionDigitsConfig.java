/*
 * Function object that sets the fraction-digit limits of a DecimalFormat for a length unit, with
 * the behaviour fixed by the integer kind given at construction. The three shared instances carry
 * kinds 0, 1 and 2. invoke changes the formatter in place and returns kotlin.Unit.
 */
package app.units.standard;

import java.text.DecimalFormat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unit.format.Unit;

/**
 * Adjusts the fraction digits of a {@link DecimalFormat}; {@link #kind} selects the variant.
 */
public final class FractionDigitsConfig extends Lambda<kotlin.Unit>
        implements Function2<DecimalFormat, Unit<LengthUnits>, kotlin.Unit> {
    public static final FractionDigitsConfig ONE_FRACTION_DIGIT = new FractionDigitsConfig(0);
    public static final FractionDigitsConfig NO_FRACTION_DIGITS = new FractionDigitsConfig(1);
    public static final FractionDigitsConfig UNIT_DEPENDENT = new FractionDigitsConfig(2);
    public final int kind;

    @Override
    public final kotlin.Unit invoke(DecimalFormat formatter, Unit<LengthUnits> unit) {
        int maximumDigits = 1;
        // Kind 0 caps fraction digits at one and kind 1 caps them at zero. Any kind other than 0,
        // 1 or 2 reaches throw null, which raises a NullPointerException.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                // Kind 2: meters get exactly two digits and centimeters zero to one. Any other
                // unit leaves the formatter untouched.
                if (unit == LengthUnits.BaseUnit.METER) {
                    formatter.setMinimumFractionDigits(2);
                    maximumDigits = 2;
                    formatter.setMaximumFractionDigits(maximumDigits);
                } else if (unit == LengthUnits.BaseUnit.CENTIMETER) {
                    formatter.setMinimumFractionDigits(0);
                    formatter.setMaximumFractionDigits(maximumDigits);
                }
                return kotlin.Unit.INSTANCE;
            }
            formatter.setMaximumFractionDigits(0);
            return kotlin.Unit.INSTANCE;
        }
        formatter.setMaximumFractionDigits(1);
        return kotlin.Unit.INSTANCE;
    }

    public FractionDigitsConfig(int kind) {
        super(2);
        this.kind = kind;
    }
}
