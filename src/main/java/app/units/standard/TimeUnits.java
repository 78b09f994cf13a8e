/*
 * Declares the time units as static TimeUnit constants of one final class rather than as an enum.
 * Each unit has its factor in seconds as a BigDecimal, an abbreviation, and singular and plural
 * names. All units report one shared, read-only set of unit systems. Conversions go through
 * ParcelUtil.divideQuantity, and display text goes through the UnitLocalizer handed in.
 */
package app.units.standard;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import app.dataflow.operators.ParcelUtil;
import unit.format.Quantity;
import unit.format.Unit;
import unit.format.UnitBase;
import unit.format.UnitLocalizer;
import unit.format.UnitSystem;

/**
 * Time units, with the second as base (factor 1); every unit belongs to both unit systems.
 */
public final class TimeUnits extends UnitBase<TimeUnits> {
    public static final TimeUnits INSTANCE = new TimeUnits();

    /**
     * Factors are seconds per unit: DAY's 86400 is 24 × 3600, and 1.5 h is 5400 s.
     */
    public static final TimeUnit PICOSECOND = new TimeUnit("1E-12", "ps", "picosecond", "picoseconds");
    public static final TimeUnit NANOSECOND = new TimeUnit("1E-9", "ns", "nanosecond", "nanoseconds");
    public static final TimeUnit MICROSECOND = new TimeUnit("1E-6", "µs", "microsecond", "microseconds");
    public static final TimeUnit MILLISECOND = new TimeUnit("0.001", "ms", "millisecond", "milliseconds");
    public static final TimeUnit SECOND = new TimeUnit("1", "s", "second", "seconds");
    public static final TimeUnit MINUTE = new TimeUnit("60", "min", "minute", "minutes");
    public static final TimeUnit HOUR = new TimeUnit("3600", "h", "hour", "hours");
    public static final TimeUnit DAY = new TimeUnit("86400", "d", "day", "days");

    public static final class TimeUnit implements Unit<TimeUnits> {
        /**
         * Built once from UnitSystem.values() in their declaration order, shared by every unit,
         * and read-only, so no caller can change the systems a unit belongs to.
         */
        private static final Set<UnitSystem> ALL_SYSTEMS = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(UnitSystem.values())));

        public final BigDecimal factor;
        public final String abbreviation;
        public final String singularName;
        public final String pluralName;

        /**
         * Package-private, so only this package adds units; parsing the factor string keeps values
         * such as 1E-12 exact as a BigDecimal.
         */
        TimeUnit(String factor, String abbreviation, String singularName, String pluralName) {
            this.factor = new BigDecimal(factor);
            this.abbreviation = abbreviation;
            this.singularName = singularName;
            this.pluralName = pluralName;
        }

        @Override
        public Set<UnitSystem> getSystems() {
            return ALL_SYSTEMS;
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

        @Override
        public String getPluralAbbreviation() {
            // Returns the same text as the singular, for example "2 min".
            return abbreviation;
        }

        /**
         * The quantity of this unit equal to value seconds.
         */
        @Override
        public Quantity<TimeUnits> toQuantity(BigDecimal value) {
            return ParcelUtil.divideQuantity(this, value);
        }

        /**
         * value counts this unit as it stands: toExactQuantity(90) on MINUTE is 90 min, whereas
         * toQuantity reads 90 as seconds.
         */
        @Override
        public Quantity<TimeUnits> toExactQuantity(BigDecimal value) {
            return new Quantity<>(value, this);
        }

        @Override
        public String formatFull(BigDecimal quantity, UnitLocalizer unitLocalizer) {
            return unitLocalizer.getUnitName(quantity, this);
        }

        @Override
        public String formatAbbreviated(BigDecimal quantity, UnitLocalizer unitLocalizer) {
            return unitLocalizer.getAbbreviatedUnit(quantity, this);
        }

        /**
         * Prints as its singular name, for example HOUR as "hour".
         */
        @Override
        public String toString() {
            return singularName;
        }
    }
}
