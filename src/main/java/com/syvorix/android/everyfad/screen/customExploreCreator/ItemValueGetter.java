/*
 * Kotlin function object that, given a SorterSet, returns its popularitySorter; the shared
 * INSTANCE is passed to SorterState by the custom explore creator screen.
 */
package com.syvorix.android.everyfad.screen.customExploreCreator;

import app.sorting.sorter.Sorter;
import app.sorting.sorter.SorterSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemValueGetter extends Lambda<Sorter> implements Function1<SorterSet, Sorter> {
    public static final ItemValueGetter INSTANCE = new ItemValueGetter();

    @Override
    public Sorter invoke(SorterSet set) {
        return set.popularitySorter;
    }

    public ItemValueGetter() {
        super(1);
    }
}
