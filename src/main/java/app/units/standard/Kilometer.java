/*
 * Area unit: a PoweredUnit of the kilometer length unit with exponent 2, shared through INSTANCE.
 */
package app.units.standard;

import app.units.PoweredUnit;

public final class Kilometer extends PoweredUnit<CommonUnits> {
    public static final Kilometer INSTANCE = new Kilometer();

    public Kilometer() {
        super(LengthUnits.BaseUnit.KILOMETER, 2);
    }
}
