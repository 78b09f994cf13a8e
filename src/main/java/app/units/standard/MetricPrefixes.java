/*
 * Defines the metric prefixes, from yocto to yotta, as units of their own UnitBase, each tagged
 * with a power-of-ten exponent and belonging to every unit system. One chooser group of milli,
 * base, kilo, mega and giga is built once and registered for both SI and imperial in
 * unitsBySystem, so both systems choose from the same five prefixes. Each prefix computes its
 * factor from its exponent in the constructor. Like the other units, prefixes leave naming to the
 * UnitLocalizer and build quantities through Quantity or ParcelUtil.
 */
package app.units.standard;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import app.dataflow.operators.ParcelUtil;
import kotlin.Pair;
import unit.format.Quantity;
import unit.format.Unit;
import unit.format.UnitBase;
import unit.format.UnitFormatter;
import unit.format.UnitLocalizer;
import unit.format.UnitSystem;
import unit.format.FormatOptions.Mode.UnitChooserMode;

/**
 * SI prefixes.
 */
public final class MetricPrefixes extends UnitBase<MetricPrefixes> {
    public static final MetricPrefixes INSTANCE = new MetricPrefixes();
    public static final UnitFormatter.UnitGroup<MetricPrefixes> prefixUnits;
    public static final UnitFormatter<MetricPrefixes> unitsBySystem;

    static {
        Prefix[] prefixes = Prefix.values();
        kotlin.collections.SetsKt.linkedSetOf(Arrays.copyOf(prefixes, prefixes.length));
        UnitChooserMode chooserMode = new UnitChooserMode<>(null, null, 3);
        // Only these five of the twenty-one prefixes go into the chooser group. The rest remain
        // enum constants but are not listed here.
        Unit[] units = {Prefix.MILLI, Prefix.BASE, Prefix.KILO, Prefix.MEGA, Prefix.GIGA};
        prefixUnits = new UnitFormatter.UnitGroup<>(chooserMode, units);
        Pair[] entries = new Pair[2];
        entries[0] = new Pair<>(UnitSystem.SI, prefixUnits);
        entries[1] = new Pair<>(UnitSystem.IMPERIAL, prefixUnits);
        Map map = kotlin.collections.MapsKt.mapOf(entries);
        unitsBySystem = new UnitFormatter<>(map);
    }

    /**
     * Constants run from the smallest to the largest exponent, so values() and ordinal follow
     * ascending factor.
     */
    public enum Prefix implements Unit<MetricPrefixes> {
        YOCTO(-24, "y", "septillionth", "septillionths"),
        ZEPTO(-21, "z", "sextillionth", "sextillionths"),
        ATTO(-18, "a", "quintillionth", "quintillionths"),
        FEMTO(-15, "f", "quadrillionth", "quadrillionths"),
        PICO(-12, "p", "trillionth", "trillionths"),
        NANO(-9, "n", "billionth", "billionths"),
        MICRO(-6, "µ", "millionth", "millionths"),
        MILLI(-3, "m", "thousandth", "thousandths"),
        CENTI(-2, "c", "hundredth", "hundredths"),
        DECI(-1, "d", "tenth", "tenths"),
        /**
         * BASE has exponent 0, so its factor is 1, and its name and abbreviation getters return
         * empty strings.
         */
        BASE(0, "", "", ""),
        DECA(1, "da", "ten", "tens"),
        HECTO(2, "h", "hundred", "hundreds"),
        KILO(3, "k", "thousand", "thousands"),
        MEGA(6, "M", "million", "millions"),
        GIGA(9, "G", "billion", "billions"),
        TERA(12, "T", "trillion", "trillions"),
        PETA(15, "P", "quadrillion", "quadrillions"),
        EXA(18, "E", "quintillion", "quintillions"),
        ZETTA(21, "Z", "sextillion", "sextillions"),
        YOTTA(24, "Y", "septillion", "septillions");

        public final int baseTenExponent;
        public final String singularName;
        public final String pluralName;
        public final Set<UnitSystem> systems;
        public final BigDecimal factor;
        public final String abbreviation;
        public final String symbol;

        Prefix(int baseTenExponent, String abbreviation, String singularName, String pluralName) {
            this.baseTenExponent = baseTenExponent;
            this.singularName = singularName;
            this.pluralName = pluralName;
            UnitSystem[] allSystems = UnitSystem.values();
            // Each constant builds its own set holding all UnitSystem values in declaration order,
            // so every prefix reports every system.
            systems = kotlin.collections.SetsKt.linkedSetOf(Arrays.copyOf(allSystems, allSystems.length));
            // The factor is ten to the exponent: KILO scales 1 by 3 to 1E+3 (scale -3), MILLI
            // gives 0.001 (scale 3), and BASE stays 1.
            factor = BigDecimal.ONE.scaleByPowerOfTen(this.baseTenExponent);
            this.abbreviation = abbreviation;
            // Symbol and abbreviation are the same string, so the singular and plural
            // abbreviations match, for example both "k" for KILO.
            symbol = abbreviation;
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
        public Quantity<MetricPrefixes> toExactQuantity(BigDecimal value) {
            return new Quantity<>(value, this);
        }

        @Override
        public String getSingularName() {
            return singularName;
        }

        @Override
        public String getSingularAbbreviation() {
            return symbol;
        }

        /**
         * Goes through ParcelUtil.divideQuantity, whereas toExactQuantity wraps the value with
         * this prefix directly.
         */
        @Override
        public Quantity<MetricPrefixes> toQuantity(BigDecimal value) {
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
            return pluralName;
        }

        @Override
        public Set<UnitSystem> getSystems() {
            return systems;
        }
    }
}
