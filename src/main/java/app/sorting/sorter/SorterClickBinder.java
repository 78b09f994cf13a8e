/*
 * Function that, given the currently selected sorter, builds a click listener for one bound sorter
 * item, pairing this binder's item sorter with that selection.
 */
package app.sorting.sorter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SorterClickBinder extends Lambda<View.OnClickListener> implements Function1<Sorter, View.OnClickListener> {
    public final Sorter sorter;
    public final SorterViewBinder binder;

    public SorterClickBinder(SorterViewBinder sorterViewBinder, Sorter sorter) {
        super(1);
        this.binder = sorterViewBinder;
        this.sorter = sorter;
    }

    @Override
    public final View.OnClickListener invoke(Sorter sorter) {
        Intrinsics.checkNotNullParameter(sorter, "a");
        // A new listener per call captures the selection it was built for.
        return new SorterClickListener(this, sorter);
    }
}
