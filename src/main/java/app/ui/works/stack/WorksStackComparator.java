package app.ui.works.stack;

import com.syvorix.android.everyfad.screen.worksScreen.WorksStackItem;

import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders the [WorksStackItem.WorkTypeTab]s by how many works they have, the tab with the most works first.
 */
public final class WorksStackComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Both items must be WorkTypeTabs, or the cast throws. The second item's size is passed
        // first, which gives the most-works-first order.
        return ComparisonsKt.compareValues(MapsKt.getValue(((WorksStackItem.WorkTypeTab) second).worksInfo.getGroupedWorks(), ((WorksStackItem.WorkTypeTab) second).workType).size(), MapsKt.getValue(((WorksStackItem.WorkTypeTab) first).worksInfo.getGroupedWorks(), ((WorksStackItem.WorkTypeTab) first).workType).size());
    }
}
