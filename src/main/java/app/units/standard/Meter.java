/*
 * Area unit: a PoweredUnit of the meter length unit with exponent 2, shared through INSTANCE.
 */
package app.units.standard;

import app.units.PoweredUnit;

public final class Meter extends PoweredUnit<CommonUnits> {
    public static final Meter INSTANCE = new Meter();

    public Meter() {
        super(LengthUnits.BaseUnit.METER, 2);
    }
}
