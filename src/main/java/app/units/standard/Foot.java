/*
 * Area unit: a PoweredUnit of the foot length unit with exponent 2, shared through INSTANCE.
 */
package app.units.standard;

import app.units.PoweredUnit;

public final class Foot extends PoweredUnit<CommonUnits> {
    public static final Foot INSTANCE = new Foot();

    public Foot() {
        super(LengthUnits.BaseUnit.FOOT, 2);
    }
}
