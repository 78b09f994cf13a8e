/*
 * Function that gives a long-click listener only to the item whose sorter is the currently
 * selected one.
 */
package app.sorting.sorter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SorterLongClickBinder extends Lambda<View.OnLongClickListener> implements Function1<Sorter, View.OnLongClickListener> {
    public final Sorter sorter;
    public final SorterViewBinder binder;

    public SorterLongClickBinder(SorterViewBinder sorterViewBinder, Sorter sorter) {
        super(1);
        this.binder = sorterViewBinder;
        this.sorter = sorter;
    }

    @Override
    public final View.OnLongClickListener invoke(Sorter sorter) {
        Intrinsics.checkNotNullParameter(sorter, "a");
        // Compares the bound item's sorter with the selection passed in; any other item gets null,
        // so it has no long-click reset.
        if (Intrinsics.areEqual(this.sorter, sorter)) {
            return new LongClickListener(this);
        }
        return null;
    }
}
