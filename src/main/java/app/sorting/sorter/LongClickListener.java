/*
 * Long-click handler that restores the default sort: every sorter's direction goes back to its
 * default value, then the natural sorter becomes the selected one.
 */
package app.sorting.sorter;

import android.view.View;

import java.util.Iterator;

public final class LongClickListener implements View.OnLongClickListener {
    public final SorterLongClickBinder owner;

    public LongClickListener(SorterLongClickBinder sorterLongClickBinder) {
        this.owner = sorterLongClickBinder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        SorterState sorterState = this.owner.binder.sortState;
        Iterator<Sorter> it = sorterState.sorterHolder.allSorters.iterator();
        while (it.hasNext()) {
            it.next().reset();
        }
        sorterState.sortOrderState.setValue(sorterState.naturalSorter);
        // Returning true tells Android the long press was consumed.
        return true;
    }
}
