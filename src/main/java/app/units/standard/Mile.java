/*
 * Area unit: a PoweredUnit of the mile length unit with exponent 2, shared through INSTANCE.
 */
package app.units.standard;

import app.units.PoweredUnit;

public final class Mile extends PoweredUnit<CommonUnits> {
    public static final Mile INSTANCE = new Mile();

    public Mile() {
        super(LengthUnits.BaseUnit.MILE, 2);
    }
}
