/*
 * Formats a temporal value into an observable string in one of three styles.
 */
package app.menu.icons;

import app.data.async.Observable;

public interface TemporalFormatter {
    Observable<String> format(TemporalFormatter.FormatStyle style);

    public static enum FormatStyle {
        SHORT,
        LONG,
        YEAR_ONLY
    }
}
