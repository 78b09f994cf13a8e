/*
 * Republishes plural resource IDs from the generated R class of the fema.moviesfad package as
 * public constants of app.ui.theme, so callers can reach them through this class. Each field is
 * copied once, when the class is initialized, and never changes afterwards. The values are int
 * resource handles, not text: a caller passes one to the platform's quantity-string lookup
 * together with a count, and Android picks the plural form for the current locale. The class holds
 * no other state and declares no methods.
 */
package app.ui.theme;

import fema.moviesfad.R;

/**
 * Declared final so it cannot be subclassed; with no constructor written, Java supplies a public
 * no-argument one, but an instance carries nothing, since every field is static.
 */
public final class StringIds {
    /**
     * Each right-hand side names an R.plurals entry directly, so deleting or renaming that
     * resource makes this class fail to compile rather than fail at run time; renaming a field
     * here in turn breaks every caller that reads it.
     */
    public final static int utils_datetime_day = R.plurals.utils_datetime_day;

    /**
     * With Resources.getQuantityString, the count given as quantity only selects the plural form;
     * placeholders in the text are filled from the separate format arguments, so a caller that
     * wants the number shown passes it twice, e.g. getQuantityString(id, 3, 3).
     */
    public final static int utils_datetime_in_x_days = R.plurals.utils_datetime_in_x_days;

    public final static int utils_datetime_in_x_hours = R.plurals.utils_datetime_in_x_hours;

    /**
     * Within the utils_ block the entries are ordered by the character codes of their names, e.g.
     * in_x_minutes before in_x_seconds and x_days_ago before year, which keeps a gap easy to spot
     * when adding one; a repeated field name would not compile at all.
     */
    public final static int utils_datetime_in_x_minutes = R.plurals.utils_datetime_in_x_minutes;
    public final static int utils_datetime_in_x_seconds = R.plurals.utils_datetime_in_x_seconds;
    public final static int utils_datetime_month = R.plurals.utils_datetime_month;
    public final static int utils_datetime_x_days_ago = R.plurals.utils_datetime_x_days_ago;
    public final static int utils_datetime_x_hours_ago = R.plurals.utils_datetime_x_hours_ago;
    public final static int utils_datetime_x_minutes_ago = R.plurals.utils_datetime_x_minutes_ago;
    public final static int utils_datetime_x_seconds_ago = R.plurals.utils_datetime_x_seconds_ago;
    public final static int utils_datetime_year = R.plurals.utils_datetime_year;
    /**
     * The time interval entries come in three sets, long, medium and short, each covering the same
     * five units from days down to milliseconds; a caller choosing a style picks the matching set,
     * so adding a unit to one set without the others leaves the other styles without it.
     */
    public final static int utils_time_interval_long_days = R.plurals.utils_time_interval_long_days;
    public final static int utils_time_interval_long_hours = R.plurals.utils_time_interval_long_hours;
    public final static int utils_time_interval_long_milliseconds = R.plurals.utils_time_interval_long_milliseconds;
    public final static int utils_time_interval_long_minutes = R.plurals.utils_time_interval_long_minutes;
    public final static int utils_time_interval_long_seconds = R.plurals.utils_time_interval_long_seconds;
    public final static int utils_time_interval_medium_days = R.plurals.utils_time_interval_medium_days;
    public final static int utils_time_interval_medium_hours = R.plurals.utils_time_interval_medium_hours;
    public final static int utils_time_interval_medium_milliseconds = R.plurals.utils_time_interval_medium_milliseconds;
    public final static int utils_time_interval_medium_minutes = R.plurals.utils_time_interval_medium_minutes;
    public final static int utils_time_interval_medium_seconds = R.plurals.utils_time_interval_medium_seconds;
    public final static int utils_time_interval_short_days = R.plurals.utils_time_interval_short_days;
    public final static int utils_time_interval_short_hours = R.plurals.utils_time_interval_short_hours;
    public final static int utils_time_interval_short_milliseconds = R.plurals.utils_time_interval_short_milliseconds;
    public final static int utils_time_interval_short_minutes = R.plurals.utils_time_interval_short_minutes;
    public final static int utils_time_interval_short_seconds = R.plurals.utils_time_interval_short_seconds;
    /**
     * Unit names are grouped by kind through their middle segment, area, length, neutral and time,
     * and each is its own plural resource so the unit word can be chosen by count rather than
     * fixed.
     */
    public final static int utils_units_area_acre = R.plurals.utils_units_area_acre;
    public final static int utils_units_area_hectare = R.plurals.utils_units_area_hectare;
    public final static int utils_units_length_centimeter = R.plurals.utils_units_length_centimeter;
    public final static int utils_units_length_decameter = R.plurals.utils_units_length_decameter;
    public final static int utils_units_length_decimeter = R.plurals.utils_units_length_decimeter;
    public final static int utils_units_length_foot = R.plurals.utils_units_length_foot;
    public final static int utils_units_length_hectometer = R.plurals.utils_units_length_hectometer;
    public final static int utils_units_length_inch = R.plurals.utils_units_length_inch;
    public final static int utils_units_length_kilometer = R.plurals.utils_units_length_kilometer;
    public final static int utils_units_length_meter = R.plurals.utils_units_length_meter;
    public final static int utils_units_length_micrometer = R.plurals.utils_units_length_micrometer;
    public final static int utils_units_length_mile = R.plurals.utils_units_length_mile;
    public final static int utils_units_length_millimeter = R.plurals.utils_units_length_millimeter;
    public final static int utils_units_length_nanometer = R.plurals.utils_units_length_nanometer;
    public final static int utils_units_length_picometer = R.plurals.utils_units_length_picometer;
    public final static int utils_units_length_yard = R.plurals.utils_units_length_yard;
    /**
     * The neutral entries carry only metric prefixes, from yocto up to yotta, with no base unit in
     * their names.
     */
    public final static int utils_units_neutral_atto = R.plurals.utils_units_neutral_atto;
    public final static int utils_units_neutral_centi = R.plurals.utils_units_neutral_centi;
    public final static int utils_units_neutral_deca = R.plurals.utils_units_neutral_deca;
    public final static int utils_units_neutral_deci = R.plurals.utils_units_neutral_deci;
    public final static int utils_units_neutral_exa = R.plurals.utils_units_neutral_exa;
    public final static int utils_units_neutral_femto = R.plurals.utils_units_neutral_femto;
    public final static int utils_units_neutral_giga = R.plurals.utils_units_neutral_giga;
    public final static int utils_units_neutral_hecto = R.plurals.utils_units_neutral_hecto;
    public final static int utils_units_neutral_kilo = R.plurals.utils_units_neutral_kilo;
    public final static int utils_units_neutral_mega = R.plurals.utils_units_neutral_mega;
    public final static int utils_units_neutral_micro = R.plurals.utils_units_neutral_micro;
    public final static int utils_units_neutral_milli = R.plurals.utils_units_neutral_milli;
    public final static int utils_units_neutral_nano = R.plurals.utils_units_neutral_nano;
    public final static int utils_units_neutral_peta = R.plurals.utils_units_neutral_peta;
    public final static int utils_units_neutral_pico = R.plurals.utils_units_neutral_pico;
    public final static int utils_units_neutral_tera = R.plurals.utils_units_neutral_tera;
    public final static int utils_units_neutral_yocto = R.plurals.utils_units_neutral_yocto;
    public final static int utils_units_neutral_yotta = R.plurals.utils_units_neutral_yotta;
    public final static int utils_units_neutral_zepto = R.plurals.utils_units_neutral_zepto;
    public final static int utils_units_neutral_zetta = R.plurals.utils_units_neutral_zetta;
    public final static int utils_units_time_day = R.plurals.utils_units_time_day;
    public final static int utils_units_time_hour = R.plurals.utils_units_time_hour;
    public final static int utils_units_time_microsecond = R.plurals.utils_units_time_microsecond;
    public final static int utils_units_time_millisecond = R.plurals.utils_units_time_millisecond;
    public final static int utils_units_time_minute = R.plurals.utils_units_time_minute;
    public final static int utils_units_time_nanosecond = R.plurals.utils_units_time_nanosecond;
    public final static int utils_units_time_picosecond = R.plurals.utils_units_time_picosecond;
    public final static int utils_units_time_second = R.plurals.utils_units_time_second;

    /**
     * Kept apart after the sorted utils_ block, this entry is looked up like the others, by
     * passing it and a count to the quantity-string lookup.
     */
    public final static int mtrl_badge_content_description = R.plurals.mtrl_badge_content_description;
}
