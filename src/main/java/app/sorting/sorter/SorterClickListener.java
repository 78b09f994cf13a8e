/*
 * Click handler for a sorter item that does its work on a background executor: it either flips the
 * direction of the item's sorter when that sorter is already selected, or makes the item's sorter
 * the selected one.
 */
package app.sorting.sorter;

import android.view.View;

import app.ui.util.TaskRunner;
import kotlin.jvm.internal.Intrinsics;

public final class SorterClickListener implements View.OnClickListener {
    public final SorterClickBinder owner;
    public final Sorter sorter;

    public SorterClickListener(SorterClickBinder sorterClickBinder, Sorter sorter) {
        this.owner = sorterClickBinder;
        this.sorter = sorter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TaskRunner.runOnExecutor(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // clicking the selected sorter flips its direction, another one gets selected
                if (Intrinsics.areEqual(SorterClickListener.this.owner.sorter, SorterClickListener.this.sorter)) {
                    SorterClickListener.this.owner.sorter.toggle();
                    return;
                }
                // The newly chosen sorter starts from its default direction, not from whatever
                // direction it held before.
                SorterClickListener.this.owner.sorter.reset();
                // Changing the shared selection also changes the current sort order and every item
                // bound to the selection.
                SorterClickListener.this.owner.binder.sortState.sortOrderState.setValue(SorterClickListener.this.owner.sorter);
            }
        });
    }
}
