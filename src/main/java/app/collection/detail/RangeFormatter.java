/*
 * Formats a pair of years as display text for the collection's year range, or as null when there
 * is no first year.
 */
package app.collection.detail;

import app.data.async.WorkContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Year;

public final class RangeFormatter extends Lambda<String> implements Function2<WorkContext, Pair<? extends Year, ? extends Year>, String> {
    public static final RangeFormatter INSTANCE = new RangeFormatter();

    @Override
    public String invoke(WorkContext receiver, Pair<? extends Year, ? extends Year> range) {
        Year first = range.getFirst();
        Year second = range.getSecond();
        // For example, (2001, 2012) gives "2001 — 2012", (2001, null) gives "2001", and a null
        // first year gives null no matter what the second is.
        return first == null ? null : second == null ? first.toString() : first + " \u2014 " + second;
    }

    public RangeFormatter() {
        super(2);
    }
}
