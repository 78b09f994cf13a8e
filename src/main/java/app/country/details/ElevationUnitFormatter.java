/*
 * Formats one elevation, given in metres, for a given unit system, with units written by their
 * full name.
 */
package app.country.details;

import app.units.format.UnitFormatter;
import app.units.standard.LengthUnits;
import java.math.BigDecimal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unit.format.FormatOptions;
import unit.format.Quantity;
import unit.format.UnitSystem;

public final class ElevationUnitFormatter extends Lambda<String> implements Function1<UnitSystem, String> {
    /**
     * The elevation as a whole number, read as metres.
     */
    public final long elevation;

    public ElevationUnitFormatter(long elevation) {
        super(1);
        this.elevation = elevation;
    }

    @Override
    public final String invoke(UnitSystem unitSystem) {
        LengthUnits standardUnits = LengthUnits.INSTANCE;
        // The long becomes a BigDecimal quantity in METER. LengthUnits.unitsBySystem then formats
        // it for the system passed in, using the shared UnitFormatter, FULL_NAME display and a
        // null mode.
        return LengthUnits.unitsBySystem.format(new Quantity<>(BigDecimal.valueOf(this.elevation), LengthUnits.BaseUnit.METER), unitSystem, new FormatOptions<>(FormatOptions.DisplayType.FULL_NAME, UnitFormatter.instance, null, null, 12));
    }
}
