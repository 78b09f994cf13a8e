/*
 * Orders property keys for PropertyBinder.render by the binder's current priorities. Keys without
 * a priority count as NORMAL.
 */
package app.entity.display2;

import java.util.Comparator;

/**
 * Orders properties by their current priority in a {@link PropertyBinder}.
 */
public final class PriorityComparator<T> implements Comparator<T> {

    public final PropertyBinder binder;

    public PriorityComparator(PropertyBinder binder){
        this.binder = binder;
    }

    @Override
    public final int compare(T a, T b) {
        PropertyBinder.Priority first = this.binder.getPriority((PropertyKey) a);
        // Priorities compare by enum order, so IMPORTANT sorts first and DO_NOT_SHOW last.
        return kotlin.comparisons.ComparisonsKt.compareValues(first, this.binder.getPriority((PropertyKey) b));
    }
}
