package app.ui.works.stack;

import com.syvorix.android.everyfad.screen.worksScreen.WorksStackItem;

import f.f.b.d.d0.h;

import java.util.Comparator;

import p3.o.g;

/**
 * Orders the [WorksStackItem.WorkTypeTab]s by how many works they have, the tab with the most works first.
 */
public final class WorksStackComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Both items must be WorkTypeTabs, or the cast throws. The second item's size is passed
        // first, which gives the most-works-first order.
        return h.y(g.d(((WorksStackItem.WorkTypeTab) second).worksInfo.getWorks(), ((WorksStackItem.WorkTypeTab) second).workType).size(), g.d(((WorksStackItem.WorkTypeTab) first).worksInfo.getWorks(), ((WorksStackItem.WorkTypeTab) first).workType).size());
    }
}
