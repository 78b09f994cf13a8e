/*
 * Turns a start and end Year into a ReleaseYearFilter, or into null when start is null, so no
 * filter applies.
 */
package app.filter.ui;

import app.filter.ReleaseYearFilter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Year;

public final class YearRangeCombiner extends Lambda<ReleaseYearFilter> implements Function2<Year, Year, ReleaseYearFilter> {

    public static final YearRangeCombiner INSTANCE = new YearRangeCombiner();

    public YearRangeCombiner() {
        super(2);
    }

    @Override
    public ReleaseYearFilter invoke(Year start, Year end) {
        ReleaseYearFilter result;
        if (start == null) {
            result = null;
        } else {
            int startVal = start.getValue();
            Integer endVal = (end != null) ? end.getValue() : null;
            // A missing end, or one earlier than start, collapses the range to the start year
            // alone, so 2005 and 1999 give 2005 to 2005.
            if (endVal == null || endVal < startVal) {
                endVal = startVal;
            }

            result = new ReleaseYearFilter(startVal, endVal);
        }

        return result;
    }
}
