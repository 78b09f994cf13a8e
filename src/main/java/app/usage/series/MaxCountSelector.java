/*
 * Picks the entry whose count, read through the given function, is largest, and returns that count
 * as a long. An empty collection, or a null count for the winning entry, gives 0.
 */
package app.usage.series;

import app.data.async.WorkContext;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Finds the maximum count among the entries of a [UsageSeries], or 0 when there are none.
 */

public final class MaxCountSelector extends Lambda<Long> implements Function3<WorkContext, Collection, Function1, Long> {

    public static final MaxCountSelector INSTANCE = new MaxCountSelector();

    /**
     * The receiver is not used.
     */
    @NotNull
    @Override
    public Long invoke(@NotNull WorkContext receiver, @NotNull Collection collection, @NotNull Function1 countHolder) {
        Iterator iterator = collection.iterator();
        Object element;
        if (!iterator.hasNext()) {
            element = null;
        } else {
            element = iterator.next();
            // With a single entry the loop is skipped, and that entry wins without any comparison.
            if (iterator.hasNext()) {
                Comparable max = (Comparable) countHolder.invoke(element);

                do {
                    Object next = iterator.next();
                    Comparable candidate = (Comparable) countHolder.invoke(next);
                    // The strict less-than keeps the first of equal maxima, so counts 3, 7, 7
                    // select the second entry.
                    if (max.compareTo(candidate) < 0) {
                        element = next;
                        max = candidate;
                    }
                } while (iterator.hasNext());
            }
        }
        UsageSeries.Info best = (UsageSeries.Info) element;
        // The winning entry's count is read again here rather than reusing max.
        Long countNullable = best != null ? (Long) countHolder.invoke(best) : null;
        long result = countNullable != null ? countNullable : 0L;
        return result;

    }


    public MaxCountSelector() {
        super(3);
    }

}
