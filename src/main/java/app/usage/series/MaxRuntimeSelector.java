/*
 * Picks the entry with the longest runtime, read through the given function, and returns that
 * runtime. A null runtime compares as Duration.ZERO, and an empty collection yields ZERO.
 */
package app.usage.series;

import app.data.async.WorkContext;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.Duration;

/**
 * Finds the maximum runtime among the entries of a [UsageSeries]; missing runtimes count as zero.
 */

public final class MaxRuntimeSelector extends Lambda<Duration> implements Function3<WorkContext, Collection, Function1, Duration> {

    public static final MaxRuntimeSelector INSTANCE = new MaxRuntimeSelector();

    @NotNull
    @Override
    public Duration invoke(@NotNull WorkContext receiver, @NotNull Collection collection, @NotNull Function1 runtimeHolder) {
        Iterator iterator = collection.iterator();
        Object element;
        if (!iterator.hasNext()) {
            element = null;
        } else {
            element = iterator.next();
            if (iterator.hasNext()) {
                Duration max = (Duration) runtimeHolder.invoke(element);
                // Null runtimes are replaced by ZERO before comparing, so compareTo never sees
                // null. For runtimes null, 5 min and 2 min, the second entry wins.
                if (max == null) {
                    max = Duration.ZERO;
                }
                do {
                    Object next = iterator.next();
                    Duration candidate = (Duration) runtimeHolder.invoke(next);
                    if (candidate == null) {
                        candidate = Duration.ZERO;
                    }
                    // The strict less-than keeps the earliest of equal runtimes, so if every
                    // runtime is null the first entry stays the winner.
                    if (max.compareTo(candidate) < 0) {
                        element = next;
                        max = candidate;
                    }
                } while (iterator.hasNext());
            }
        }
        UsageSeries.Info best = (UsageSeries.Info) element;

        // The winning entry's runtime is fetched again. A null there, as for a lone entry without
        // a runtime, becomes ZERO below.
        Duration runtime = best != null ? (Duration) runtimeHolder.invoke(best) : null;
        Duration result = runtime != null ? runtime : Duration.ZERO;
        return result;

    }


    public MaxRuntimeSelector() {
        super(3);
    }

}
