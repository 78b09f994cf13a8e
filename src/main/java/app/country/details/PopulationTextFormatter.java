/*
 * Formats a population count for a unit system as an inhabitants sentence, with the count written
 * through metric prefixes.
 */
package app.country.details;

import app.core.StringResources2;
import app.units.format.UnitFormatter;
import app.units.standard.MetricPrefixes;
import app.ui.rating.DecimalFormatConfigurer;
import app.util.ViewUtils;
import java.math.BigDecimal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unit.format.ClosestUnitChooser;
import unit.format.FormatOptions;
import unit.format.Quantity;
import unit.format.UnitSystem;

public final class PopulationTextFormatter extends Lambda<String> implements Function1<UnitSystem, String> {
    /**
     * The inhabitant count, used as given.
     */
    public final long population;

    public PopulationTextFormatter(long population) {
        super(1);
        this.population = population;
    }

    @Override
    public final String invoke(UnitSystem unitSystem) {
        // The count starts as a quantity with the BASE prefix. A UnitChooserMode carrying
        // DecimalFormatConfigurer and a ClosestUnitChooser built from 500 replaces the null mode
        // that ElevationUnitFormatter passes. The formatted count then fills the
        // everyfad_country_x_inhabitants string.
        return ViewUtils.getString(StringResources2.everyfad_country_x_inhabitants, MetricPrefixes.unitsBySystem.format(new Quantity<>(BigDecimal.valueOf(this.population), MetricPrefixes.Prefix.BASE), unitSystem, new FormatOptions<>(FormatOptions.DisplayType.FULL_NAME, UnitFormatter.instance, new FormatOptions.Mode.UnitChooserMode<>(DecimalFormatConfigurer.INSTANCE, new ClosestUnitChooser(BigDecimal.valueOf(500L))), null, 8)));
    }
}
