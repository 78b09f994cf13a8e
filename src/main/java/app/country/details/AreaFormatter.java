package app.country.details;

import app.units.format.UnitFormatter;
import app.units.standard.CommonUnits;
import app.units.standard.Kilometer;
import java.math.BigDecimal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unit.format.FormatOptions;
import unit.format.Quantity;
import unit.format.UnitSystem;

/**
 * Formats an area, given in square kilometers, for one unit system.
 */
public final class AreaFormatter extends Lambda<String> implements Function1<UnitSystem, String> {
    public final double area;

    public AreaFormatter(double area) {
        super(1);
        this.area = area;
    }

    @Override
    public final String invoke(UnitSystem unitSystem) {
        // The area units group offers square kilometers for SI and square miles for imperial.
        return CommonUnits.unitsBySystem.format(new Quantity<>(BigDecimal.valueOf(this.area), Kilometer.INSTANCE), unitSystem, new FormatOptions<>(FormatOptions.DisplayType.ABBREVIATION, UnitFormatter.instance, null, null, 12));
    }
}
