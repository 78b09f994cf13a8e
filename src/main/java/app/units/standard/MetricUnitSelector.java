/*
 * Function object that chooses a length unit for a value: CENTIMETER below one and METER from one
 * upwards. It ignores the list of candidate units it is given.
 */
package app.units.standard;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unit.format.Unit;

/**
 * Picks centimeters for values below one, meters otherwise.
 */
public final class MetricUnitSelector extends Lambda<Unit<LengthUnits>>
        implements Function2<BigDecimal, List<? extends Unit<LengthUnits>>, Unit<LengthUnits>> {
    public static final MetricUnitSelector INSTANCE = new MetricUnitSelector();

    @Override
    public Unit<LengthUnits> invoke(BigDecimal value, List<? extends Unit<LengthUnits>> units) {
        // compareTo ignores scale, so 1.00 yields METER, while 0.5, zero and negative values yield
        // CENTIMETER.
        return value.compareTo(BigDecimal.ONE) < 0 ? LengthUnits.BaseUnit.CENTIMETER : LengthUnits.BaseUnit.METER;
    }

    public MetricUnitSelector() {
        super(2);
    }
}
