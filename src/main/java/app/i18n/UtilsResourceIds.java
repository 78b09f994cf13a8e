/*
 * Copies plural resource ids from the generated R.plurals class into int constants. Code reads
 * them through Resources.getQuantityString, which picks the form that the current locale's plural
 * rules assign to the given quantity. Every field except empty has its resource's name; empty
 * points to __empty. The groups, sorted by name, cover date and time phrases, time intervals in
 * long, medium and short sets, and units of area, length and time, plus neutral_ prefix names.
 */
package app.i18n;

import fema.moviesfad.R;

public final class UtilsResourceIds {
  /**
   * PrewarmApplication reads this id with quantity 1 and drops the result; the field name lacks
   * the double underscore that the resource name has.
   */
  public static final int empty = R.plurals.__empty;

  /**
   * The utils_datetime_ plurals hold day, month and year, plus paired in_x_ and x_..._ago forms
   * for days, hours, minutes and seconds. getQuantityString(id, quantity) only selects the form;
   * putting a number into the text needs the overload that also takes format arguments.
   */
  public static final int utils_datetime_day = R.plurals.utils_datetime_day;

  public static final int utils_datetime_in_x_days = R.plurals.utils_datetime_in_x_days;

  public static final int utils_datetime_in_x_hours = R.plurals.utils_datetime_in_x_hours;

  public static final int utils_datetime_in_x_minutes = R.plurals.utils_datetime_in_x_minutes;

  public static final int utils_datetime_in_x_seconds = R.plurals.utils_datetime_in_x_seconds;

  public static final int utils_datetime_month = R.plurals.utils_datetime_month;

  public static final int utils_datetime_x_days_ago = R.plurals.utils_datetime_x_days_ago;

  public static final int utils_datetime_x_hours_ago = R.plurals.utils_datetime_x_hours_ago;

  public static final int utils_datetime_x_minutes_ago = R.plurals.utils_datetime_x_minutes_ago;

  public static final int utils_datetime_x_seconds_ago = R.plurals.utils_datetime_x_seconds_ago;

  public static final int utils_datetime_year = R.plurals.utils_datetime_year;

  /**
   * The utils_time_interval_ plurals come in long, medium and short sets, each with days, hours,
   * milliseconds, minutes and seconds, fifteen ids in all. The sets are in name order, not in
   * order of length.
   */
  public static final int utils_time_interval_long_days = R.plurals.utils_time_interval_long_days;

  public static final int utils_time_interval_long_hours = R.plurals.utils_time_interval_long_hours;

  public static final int utils_time_interval_long_milliseconds = R.plurals.utils_time_interval_long_milliseconds;

  public static final int utils_time_interval_long_minutes = R.plurals.utils_time_interval_long_minutes;

  public static final int utils_time_interval_long_seconds = R.plurals.utils_time_interval_long_seconds;

  public static final int utils_time_interval_medium_days = R.plurals.utils_time_interval_medium_days;

  public static final int utils_time_interval_medium_hours = R.plurals.utils_time_interval_medium_hours;

  public static final int utils_time_interval_medium_milliseconds = R.plurals.utils_time_interval_medium_milliseconds;

  public static final int utils_time_interval_medium_minutes = R.plurals.utils_time_interval_medium_minutes;

  public static final int utils_time_interval_medium_seconds = R.plurals.utils_time_interval_medium_seconds;

  public static final int utils_time_interval_short_days = R.plurals.utils_time_interval_short_days;

  public static final int utils_time_interval_short_hours = R.plurals.utils_time_interval_short_hours;

  public static final int utils_time_interval_short_milliseconds = R.plurals.utils_time_interval_short_milliseconds;

  public static final int utils_time_interval_short_minutes = R.plurals.utils_time_interval_short_minutes;

  public static final int utils_time_interval_short_seconds = R.plurals.utils_time_interval_short_seconds;

  /**
   * The area group holds just acre and hectare.
   */
  public static final int utils_units_area_acre = R.plurals.utils_units_area_acre;

  public static final int utils_units_area_hectare = R.plurals.utils_units_area_hectare;

  /**
   * Length units sort alphabetically, so units such as foot, inch, mile and yard are mixed in with
   * the metric ones rather than grouped by system.
   */
  public static final int utils_units_length_centimeter = R.plurals.utils_units_length_centimeter;

  public static final int utils_units_length_decameter = R.plurals.utils_units_length_decameter;

  public static final int utils_units_length_decimeter = R.plurals.utils_units_length_decimeter;

  public static final int utils_units_length_foot = R.plurals.utils_units_length_foot;

  public static final int utils_units_length_hectometer = R.plurals.utils_units_length_hectometer;

  public static final int utils_units_length_inch = R.plurals.utils_units_length_inch;

  public static final int utils_units_length_kilometer = R.plurals.utils_units_length_kilometer;

  public static final int utils_units_length_meter = R.plurals.utils_units_length_meter;

  public static final int utils_units_length_micrometer = R.plurals.utils_units_length_micrometer;

  public static final int utils_units_length_mile = R.plurals.utils_units_length_mile;

  public static final int utils_units_length_millimeter = R.plurals.utils_units_length_millimeter;

  public static final int utils_units_length_nanometer = R.plurals.utils_units_length_nanometer;

  public static final int utils_units_length_picometer = R.plurals.utils_units_length_picometer;

  public static final int utils_units_length_yard = R.plurals.utils_units_length_yard;

  /**
   * The neutral_ ids, one per metric prefix from yocto to yotta, twenty in all, sort by name, not
   * by size. Their order here says nothing about scale; for example, atto comes before centi.
   */
  public static final int utils_units_neutral_atto = R.plurals.utils_units_neutral_atto;

  public static final int utils_units_neutral_centi = R.plurals.utils_units_neutral_centi;

  public static final int utils_units_neutral_deca = R.plurals.utils_units_neutral_deca;

  public static final int utils_units_neutral_deci = R.plurals.utils_units_neutral_deci;

  public static final int utils_units_neutral_exa = R.plurals.utils_units_neutral_exa;

  public static final int utils_units_neutral_femto = R.plurals.utils_units_neutral_femto;

  public static final int utils_units_neutral_giga = R.plurals.utils_units_neutral_giga;

  public static final int utils_units_neutral_hecto = R.plurals.utils_units_neutral_hecto;

  public static final int utils_units_neutral_kilo = R.plurals.utils_units_neutral_kilo;

  public static final int utils_units_neutral_mega = R.plurals.utils_units_neutral_mega;

  public static final int utils_units_neutral_micro = R.plurals.utils_units_neutral_micro;

  public static final int utils_units_neutral_milli = R.plurals.utils_units_neutral_milli;

  public static final int utils_units_neutral_nano = R.plurals.utils_units_neutral_nano;

  public static final int utils_units_neutral_peta = R.plurals.utils_units_neutral_peta;

  public static final int utils_units_neutral_pico = R.plurals.utils_units_neutral_pico;

  public static final int utils_units_neutral_tera = R.plurals.utils_units_neutral_tera;

  public static final int utils_units_neutral_yocto = R.plurals.utils_units_neutral_yocto;

  public static final int utils_units_neutral_yotta = R.plurals.utils_units_neutral_yotta;

  public static final int utils_units_neutral_zepto = R.plurals.utils_units_neutral_zepto;

  public static final int utils_units_neutral_zetta = R.plurals.utils_units_neutral_zetta;

  /**
   * The eight time units, from picosecond to day, are also in name order. Unlike
   * utils_time_interval_, they have a single set with no long, medium or short split.
   */
  public static final int utils_units_time_day = R.plurals.utils_units_time_day;

  public static final int utils_units_time_hour = R.plurals.utils_units_time_hour;

  public static final int utils_units_time_microsecond = R.plurals.utils_units_time_microsecond;

  public static final int utils_units_time_millisecond = R.plurals.utils_units_time_millisecond;

  public static final int utils_units_time_minute = R.plurals.utils_units_time_minute;

  public static final int utils_units_time_nanosecond = R.plurals.utils_units_time_nanosecond;

  public static final int utils_units_time_picosecond = R.plurals.utils_units_time_picosecond;

  public static final int utils_units_time_second = R.plurals.utils_units_time_second;
}
