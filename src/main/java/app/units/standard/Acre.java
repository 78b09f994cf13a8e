/*
 * Describes the acre as an area unit of CommonUnits that belongs only to the imperial system, used
 * through the single shared INSTANCE. The names are fixed strings, while the abbreviations, factor
 * and system set are static fields filled by the static initializer. Formatting hands the unit to
 * the supplied UnitLocalizer, toExactQuantity wraps the value as it is, and toQuantity defers to
 * ParcelUtil.divideQuantity.
 */
package app.units.standard;

import java.math.BigDecimal;
import java.util.Set;

import app.dataflow.operators.ParcelUtil;
import unit.format.Quantity;
import unit.format.Unit;
import unit.format.UnitLocalizer;
import unit.format.UnitSystem;

public final class Acre implements Unit<CommonUnits> {
    public static final Acre INSTANCE;
    public static final BigDecimal factor;
    /**
     * Not final: reassigning this field or symbol changes what the abbreviation getters return for
     * every caller.
     */
    public static String abbreviation;
    public static String symbol;
    public static final Set<UnitSystem> systems;

    static {
        abbreviation = "ac";
        symbol = "ac";
        INSTANCE = new Acre();
        factor = new BigDecimal("4046.8564224");
        systems = kotlin.collections.SetsKt.linkedSetOf(new UnitSystem[]{UnitSystem.IMPERIAL});
    }

    @Override
    public String formatFull(BigDecimal quantity, UnitLocalizer unitLocalizer) {
        return unitLocalizer.getUnitName(quantity, this);
    }

    @Override
    public String formatAbbreviated(BigDecimal quantity, UnitLocalizer unitLocalizer) {
        return unitLocalizer.getAbbreviatedUnit(quantity, this);
    }

    @Override
    public Quantity<CommonUnits> toExactQuantity(BigDecimal value) {
        return new Quantity<>(value, this);
    }

    @Override
    public String getSingularName() {
        return "acre";
    }

    @Override
    public String getSingularAbbreviation() {
        return symbol;
    }

    @Override
    public Quantity<CommonUnits> toQuantity(BigDecimal value) {
        // Unlike toExactQuantity, the value is not wrapped directly but passed with this unit to
        // ParcelUtil.divideQuantity.
        return ParcelUtil.divideQuantity(this, value);
    }

    @Override
    public BigDecimal getFactor() {
        return factor;
    }

    @Override
    public String getPluralAbbreviation() {
        return abbreviation;
    }

    @Override
    public String getPluralName() {
        return "acres";
    }

    @Override
    public Set<UnitSystem> getSystems() {
        return systems;
    }
}
