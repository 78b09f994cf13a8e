/*
 * Formats how many times something was watched as a quantity string through
 * ViewUtils.getQuantityString, using one shared stateless instance.
 */
package app.entity.display;

import app.data.async.WorkContext;
import app.core.StringResources;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WatchedTimesFormatter extends Lambda<String> implements Function2<WorkContext, Long, String> {
    public static final WatchedTimesFormatter INSTANCE = new WatchedTimesFormatter();

    public WatchedTimesFormatter() {
        super(2);
    }

    public final String invoke(WorkContext receiver, Long count) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // The count narrowed to int selects the plural form and wraps beyond int range, while the
        // Long is the format argument; a null count throws on unboxing.
        return ViewUtils.getQuantityString(StringResources.everyfad_watched_x_times, (int) count.longValue(), Long.valueOf(count));
    }
}
