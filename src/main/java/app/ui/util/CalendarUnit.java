package app.ui.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/**
 * The precision of a date or time, from the finest unit to the coarsest: a value known to a unit
 * is known to every coarser unit too.
 */
public enum CalendarUnit {
    PICOSECOND,
    NANOSECOND,
    MICROSECOND,
    MILLISECOND,
    SECOND,
    MINUTE,
    HOUR,
    DAY,
    MONTH,
    YEAR,
    DECADE,
    CENTURY,
    MILLENNIUM;

    public static final List<CalendarUnit> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

    /**
     * The length of one unit in seconds; months and longer units take the mean Gregorian year
     * (31,556,952 s, a month being a twelfth of it).
     */
    public final java.math.BigDecimal getSeconds() {
        switch (this) {
            case PICOSECOND: return new java.math.BigDecimal("1E-12");
            case NANOSECOND: return new java.math.BigDecimal("1E-9");
            case MICROSECOND: return new java.math.BigDecimal("1E-6");
            case MILLISECOND: return new java.math.BigDecimal("0.001");
            case SECOND: return java.math.BigDecimal.ONE;
            case MINUTE: return java.math.BigDecimal.valueOf(60);
            case HOUR: return java.math.BigDecimal.valueOf(3600);
            case DAY: return java.math.BigDecimal.valueOf(86400);
            case MONTH: return java.math.BigDecimal.valueOf(2629746);
            case YEAR: return java.math.BigDecimal.valueOf(31556952);
            case DECADE: return java.math.BigDecimal.valueOf(315569520);
            case CENTURY: return java.math.BigDecimal.valueOf(3155695200L);
            default: return java.math.BigDecimal.valueOf(31556952000L);
        }
    }

    /**
     * True when this precision is coarser than the unit, so that a value of it does not tell that
     * unit: a viewing known to the minute can be playing now, one known only to the hour or day
     * cannot (TemporalFilter).
     */
    public final boolean isAtLeast(CalendarUnit unit) {
        return isCoarserThan(unit);
    }

    /** The same as includes(unit). */
    public final boolean hasUnit(CalendarUnit unit) {
        return includes(unit);
    }

    /**
     * True when a value of this precision also tells the given unit, e.g. MINUTE includes DAY.
     */
    public final boolean includes(CalendarUnit unit) {
        return compareTo(unit) <= 0;
    }

    public final boolean isCoarserThan(CalendarUnit unit) {
        return compareTo(unit) > 0;
    }

    /**
     * The date-time written with this precision, in the default locale, e.g. "March 2020" for
     * MONTH.
     */
    public final String format(LocalDateTime dateTime) {
        return format(dateTime, false);
    }

    /**
     * As format, with abbreviated month names.
     */
    public final String formatShort(LocalDateTime dateTime) {
        return format(dateTime, true);
    }

    private String format(LocalDateTime dateTime, boolean compact) {
        int year = dateTime.getYear();
        switch (this) {
            case MILLENNIUM:
                return DateFormats.millenniumText(year);
            case CENTURY:
                return DateFormats.centuryText(year);
            case DECADE:
                return DateFormats.decadeText(year);
            default:
                break;
        }
        String skeleton;
        switch (this) {
            case YEAR:
                skeleton = "y";
                break;
            case MONTH:
                skeleton = compact ? "yMMM" : "yMMMM";
                break;
            case DAY:
                skeleton = compact ? "yMMMd" : "yMMMMd";
                break;
            case HOUR:
            case MINUTE:
                skeleton = compact ? "yMMMdjm" : "yMMMMdjm";
                break;
            default:
                skeleton = compact ? "yMMMdjms" : "yMMMMdjms";
                break;
        }
        return DateFormats.createBestDateFormat(skeleton)
                .format(DateTimeUtils.toDate(dateTime.atZone(ZoneId.systemDefault()).toInstant()));
    }
}
