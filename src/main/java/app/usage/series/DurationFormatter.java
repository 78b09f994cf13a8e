/*
 * Formats a Duration as short text by converting it to milliseconds and passing them to
 * TimeIntervalFormatter.SHORT; DurationStat uses it to build its name text.
 */
package app.usage.series;

import androidx.annotation.NonNull;

import app.data.async.WorkContext;
import app.ui.util.TimeIntervalFormatter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Duration;

public final class DurationFormatter extends Lambda<String> implements Function2<WorkContext, Duration, String> {

    public static final DurationFormatter instance = new DurationFormatter ();

    public DurationFormatter() {
        super(2);
    }

    @org.jetbrains.annotations.NotNull
    public String invoke(@NonNull WorkContext receiver, @NonNull Duration r) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(r, "r");
        // toMillis throws ArithmeticException when the duration does not fit in a long of
        // milliseconds.
        return TimeIntervalFormatter.SHORT.format(r.toMillis(), -1);
    }
}
