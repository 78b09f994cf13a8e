/*
 * Declares the length units as enum constants. Each has its factor in metres as a BigDecimal, the
 * single unit system it belongs to, an abbreviation, and singular and plural names. The static
 * block builds the shared unitsBySystem formatter once, mapping SI to the metre and centimetre
 * pair and imperial to the foot and inch pair. Conversions go through ParcelUtil.divideQuantity,
 * and display text goes through the UnitLocalizer handed in.
 */
package app.units.standard;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import app.dataflow.operators.ParcelUtil;
import kotlin.Pair;
import unit.format.FormatOptions.Mode.RuleMode;
import unit.format.FormatOptions.Mode.UnitChooserMode;
import unit.format.Quantity;
import unit.format.Unit;
import unit.format.UnitBase;
import unit.format.UnitFormatter;
import unit.format.UnitLocalizer;
import unit.format.UnitSystem;

/**
 * Length units, with the metre as base (factor 1).
 */
public final class LengthUnits extends UnitBase<LengthUnits> {
    public static final LengthUnits INSTANCE = new LengthUnits();
    /**
     * SI shows metres, or centimetres below one metre (MetricUnitSelector), with the digits of
     * FractionDigitsConfig.UNIT_DEPENDENT; imperial shows feet and inches, e.g. "5 ft, 11 in".
     */
    public static final UnitFormatter<LengthUnits> unitsBySystem;

    static {
        // The raw array feeds Kotlin's vararg mapOf, which keeps the pairs in this order, SI
        // before imperial.
        Pair[] entries = new Pair[2];
        UnitChooserMode<LengthUnits> siMode = new UnitChooserMode<LengthUnits>(FractionDigitsConfig.UNIT_DEPENDENT, MetricUnitSelector.INSTANCE);
        entries[0] = new Pair<>(UnitSystem.SI, new UnitFormatter.UnitGroup<LengthUnits>(siMode, BaseUnit.METER, BaseUnit.CENTIMETER));
        // Imperial uses the formatter's rule mode, built with no arguments, unlike SI's unit
        // chooser.
        RuleMode<LengthUnits> imperialMode = new RuleMode<LengthUnits>();
        entries[1] = new Pair<>(UnitSystem.IMPERIAL, new UnitFormatter.UnitGroup<LengthUnits>(imperialMode, BaseUnit.FOOT, BaseUnit.INCH));
        Map map = kotlin.collections.MapsKt.mapOf(entries);
        unitsBySystem = new UnitFormatter<LengthUnits>(map);
    }

    /**
     * factor is how many metres one unit holds; for example, MILE's 1609.344 makes 2 mi equal to
     * 3218.688 m.
     */
    public enum BaseUnit implements Unit<LengthUnits> {
        PICOMETER("1E-12", UnitSystem.SI, "pm", "picometer", "picometers"),
        NANOMETER("1E-9", UnitSystem.SI, "nm", "nanometer", "nanometers"),
        MICROMETER("1E-6", UnitSystem.SI, "µm", "micrometer", "micrometers"),
        MILLIMETER("0.001", UnitSystem.SI, "mm", "millimeter", "millimeters"),
        CENTIMETER("0.01", UnitSystem.SI, "cm", "centimeter", "centimeters"),
        DECIMETER("0.1", UnitSystem.SI, "dm", "decimeter", "decimeters"),
        METER("1", UnitSystem.SI, "m", "meter", "meters"),
        DECAMETER("10", UnitSystem.SI, "dam", "decameter", "decameters"),
        HECTOMETER("100", UnitSystem.SI, "hm", "hectometer", "hectometers"),
        KILOMETER("1000", UnitSystem.SI, "km", "kilometer", "kilometers"),
        INCH("0.0254", UnitSystem.IMPERIAL, "in", "inch", "inches"),
        FOOT("0.3048", UnitSystem.IMPERIAL, "ft", "foot", "feet"),
        YARD("0.9144", UnitSystem.IMPERIAL, "yd", "yard", "yards"),
        MILE("1609.344", UnitSystem.IMPERIAL, "mi", "mile", "miles");

        public final BigDecimal factor;
        public final Set<UnitSystem> systems;
        public final String abbreviation;
        public final String singularName;
        public final String pluralName;

        BaseUnit(String factor, UnitSystem system, String abbreviation, String singularName, String pluralName) {
            // Built from the decimal string, so factors such as 0.3048 stay exact; a double would
            // round them.
            this.factor = new BigDecimal(factor);
            // A read-only one-element set, because each length unit belongs to exactly one system.
            this.systems = Collections.unmodifiableSet(EnumSet.of(system));
            this.abbreviation = abbreviation;
            this.singularName = singularName;
            this.pluralName = pluralName;
        }

        @Override
        public Set<UnitSystem> getSystems() {
            return systems;
        }

        @Override
        public BigDecimal getFactor() {
            return factor;
        }

        @Override
        public String getSingularName() {
            return singularName;
        }

        @Override
        public String getPluralName() {
            return pluralName;
        }

        @Override
        public String getSingularAbbreviation() {
            return abbreviation;
        }

        /**
         * Returns the same text as the singular, so 1 and 2 feet both use "ft".
         */
        @Override
        public String getPluralAbbreviation() {
            return abbreviation;
        }

        /**
         * The quantity of this unit equal to value metres.
         */
        @Override
        public Quantity<LengthUnits> toQuantity(BigDecimal value) {
            return ParcelUtil.divideQuantity(this, value);
        }

        /**
         * Takes value as a count of this unit as it stands: toExactQuantity(5) on FOOT is five
         * feet, whereas toQuantity reads 5 as metres.
         */
        @Override
        public Quantity<LengthUnits> toExactQuantity(BigDecimal value) {
            return new Quantity<>(value, this);
        }

        /**
         * Passes the quantity along with the unit to the localizer, which gives the name;
         * formatAbbreviated does the same for the abbreviation.
         */
        @Override
        public String formatFull(BigDecimal quantity, UnitLocalizer unitLocalizer) {
            return unitLocalizer.getUnitName(quantity, this);
        }

        @Override
        public String formatAbbreviated(BigDecimal quantity, UnitLocalizer unitLocalizer) {
            return unitLocalizer.getAbbreviatedUnit(quantity, this);
        }
    }
}
