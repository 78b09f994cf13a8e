/*
 * Area unit: a PoweredUnit of the yard length unit with exponent 2, shared through INSTANCE.
 */
package app.units.standard;

import app.units.PoweredUnit;

public final class Yard extends PoweredUnit<CommonUnits> {
    public static final Yard INSTANCE = new Yard();

    public Yard() {
        super(LengthUnits.BaseUnit.YARD, 2);
    }
}
