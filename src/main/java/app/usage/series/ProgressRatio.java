/*
 * Turns loaded values into a ratio against a maximum. A two-item list yields count divided by
 * total. A five-item list, built by UsageSeries.computeRatio, compares an entry's runtime or count
 * with the series maxima. A zero entry value gives 0, while a zero maximum leaves the ratio at
 * 1.0.
 */
package app.usage.series;

import app.data.async.Loaded;
import app.data.async.WorkContext;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.Duration;

/**
 * Computes the ratio of an entry's runtime, or count, to the largest one in the [UsageSeries].
 */

public final class ProgressRatio extends Lambda<Double> implements Function2<WorkContext, List<? extends Loaded<?>>, Double> {

    public ProgressRatio() {
        super(2);
    }

    @NotNull
    @Override
    public Double invoke(@NotNull final WorkContext receiver, @NotNull List<? extends Loaded<?>> list) {
        // Both checks throw before any item is read if the receiver or the list is null.
        Intrinsics.checkNotNullParameter(receiver, "$this$rawTransform");
        Intrinsics.checkNotNullParameter(list, "list");
        // Two items are the total, then the count, as ProgressStat2 combines them.
        if (list.size() == 2) {
            return countOfTotal(list);
        }
        // The indices follow computeRatio's array: the prefer-count flag, maxCount, maxRuntime,
        // the entry's count and the entry's runtime. Only the runtime is allowed to be null.
        final Object preferCount = list.get(0).value;
        final Object maxCount = list.get(1).value;
        final Object maxRuntime = list.get(2).value;
        final Object count = list.get(3).value;
        final Duration runtime = (Duration) list.get(4).value;
        long countValue = ((Number) count).longValue();
        Duration maxRuntimeValue = (Duration) maxRuntime;
        long maxCountValue = ((Number) maxCount).longValue();
        boolean preferCountValue = (Boolean) preferCount;
        // Stays 1.0 when the relevant maximum is zero but the entry's own value is not.
        double ratio = 1.0;
        // The runtime is used when present, unless the count is preferred
        if (!preferCountValue && runtime != null) {
            if (!Intrinsics.areEqual(runtime, Duration.ZERO)) {
                if (!Intrinsics.areEqual(maxRuntimeValue, Duration.ZERO)) {
                    // Example: a runtime of 30 min against a maximum of 2 h gives 1800000 /
                    // 7200000 = 0.25.
                    ratio = (double) runtime.toMillis() / (double) maxRuntimeValue.toMillis();
                }
            } else {
                ratio = 0.0;
            }
        } else if (countValue != 0L) {
            if (maxCountValue != 0L) {
                // Example: a count of 3 against a maximum of 12 gives 0.25.
                ratio = (double) countValue / (double) maxCountValue;
            }
        } else {
            ratio = 0.0;
        }
        return ratio;
    }

    /**
     * Computes count / total from the loaded total (first item) and count (second item).
     */
    private static Double countOfTotal(List<? extends Loaded<?>> list) {
        Object totalValue = list.get(0).value;
        long count = ((Number) list.get(1).value).longValue();
        long total = ((Number) totalValue).longValue();
        // Example: total 4 and count 3 give 0.75. A total of 0, a negative count or a count above
        // the total throws instead.
        if (total <= 0L)
            throw new IllegalArgumentException("Total must be > 0; " + total + " given");
        if (count < 0L || count > total)
            throw new IllegalArgumentException("Count must be less or equal to total. " + count + " given");
        return count / (double) total;
    }
}
