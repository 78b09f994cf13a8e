package app.view.main.timing;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Comparator that orders tasks by their priority, highest first
 */
public final class PriorityComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        // b is passed before a; swapping them would reverse the order.
        return ComparisonsKt.compareValues(((TimedTask)b).getPriority(), ((TimedTask)a).getPriority());
    }
}
