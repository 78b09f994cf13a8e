/*
 * Tests whether a Duration is anything but zero; DurationStat maps its value through it to decide
 * whether the stat is active.
 */
package app.usage.series;

import androidx.annotation.NonNull;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Duration;

public final class DurationNonZeroPredicate extends Lambda<Boolean> implements Function2<WorkContext, Duration, Boolean> {

    public static final DurationNonZeroPredicate instance = new DurationNonZeroPredicate ();

    public DurationNonZeroPredicate() {
        super(2);
    }

    /**
     * Both parts are checked because a duration such as 500 nanoseconds has zero seconds; negative
     * durations also return true.
     */
    public Boolean invoke(@NonNull WorkContext receiver, @NonNull Duration it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // True if either component is non-zero; when both are zero, the stat is inactive.
        return it.getSeconds()!= 0L || it.getNano()!= 0;
    }


}
