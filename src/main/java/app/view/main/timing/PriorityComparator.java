package app.view.main.timing;

import f.f.b.d.d0.h;

import java.util.Comparator;

/**
 * Comparator that orders tasks by their priority, highest first
 */
public final class PriorityComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        // b is passed before a; swapping them would reverse the order.
        return h.y(((TimedTask)b).getPriority(), ((TimedTask)a).getPriority());
    }
}
