/*
 * Helpers that build locale-aware date formats and fill string resources with year, decade,
 * century and millennium ranges. The range methods truncate a year by integer division to the
 * start of its period, add the period length minus one, and pass both bounds plus a short form to
 * a formatter string from the application resources.
 */
package app.ui.util;

import app.ui.theme.ResourceIds;
import android.icu.text.MessageFormat;

import app.base2.BaseApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;

public final class DateFormats {

  /**
   * Read once when the class loads, from the system clock, so it does not change while the process
   * runs; decadeText compares against it.
   */
  public static int currentYear = LocalDateTime.now().toLocalDate().getYear();

  /**
   * On API 18 and later the argument is a skeleton that the platform reorders for the default
   * locale, for example "MMMd" becoming "MMM d" in US English; below that it is used directly as a
   * SimpleDateFormat pattern and must be valid as one.
   */
  public static DateFormat createBestDateFormat(String format) {
    Locale locale = Locale.getDefault();
    String pattern = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2
        ? format : android.text.format.DateFormat.getBestDateTimePattern(locale, format);
    return new SimpleDateFormat(pattern, locale);
  }

  /**
   * Same as createBestDateFormat, but the pattern and the formatter use the given locale instead
   * of the default.
   */
  public static DateFormat createDateFormat(String format, Locale locale) {
    String bestPattern = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2
        ? format
        : android.text.format.DateFormat.getBestDateTimePattern(locale, format);
    return new SimpleDateFormat(bestPattern, locale);
  }

  public static String yearAbbreviation(Year date) {
    // Passes the full year and its last two digits, for example 2024 and 24.
    return BaseApplication.get()
        .getString(ResourceIds.utils_datetime_year_abbreviation_formatter, date.getValue(), date.getValue() % 100);
  }

  public static String centuryText(int year) {
    // Example: 1987 gives 1900 to 1999 with short form 900, since 1900 % 1000 is 900.
    int firstYear = year / 100 * 100;
    int lastYear = firstYear + 99;

    return BaseApplication.get()
        .getString(ResourceIds.utils_datetime_century_formatter, firstYear, lastYear, firstYear % 1000);
  }

  public static String decadeText(int year) {
    int firstYear = year / 10 * 10;
    int lastYear = firstYear + 9;

    // Decades starting within the last hundred years and before the current year get the two-digit
    // form: with currentYear 2024, 1987 gives 1980 to 1989 and 80, while 1905 gives 1900 and the
    // full 1900.
    if (firstYear > currentYear - 100 && firstYear < currentYear) {
      return BaseApplication.get()
          .getString(ResourceIds.utils_datetime_decade_formatter, firstYear, lastYear, firstYear % 100);
    } else {
      return BaseApplication.get()
          .getString(ResourceIds.utils_datetime_decade_formatter, firstYear, lastYear, firstYear);
    }
  }

  public static String millenniumText(int year) {
    // Example: 1987 gives 1000 to 1999 and millennium 2.
    int firstYear = year / 1000 * 1000;
    int lastYear = firstYear + 999;

    int millennium = firstYear / 1000 + 1;
    // On API 24 and later ICU renders the locale's ordinal, such as "2nd" in English; older
    // devices get the plain number.
    String ordinalNumber = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
        ? new MessageFormat("{0,ordinal}", Locale.getDefault()).format(millennium)
        : String.valueOf(millennium);

    return BaseApplication.get()
        .getString(ResourceIds.utils_datetime_millennium_formatter, firstYear, lastYear, ordinalNumber);
  }

}
