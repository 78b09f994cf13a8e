/*
 * Wraps a seed in a RandomSortSlot whose first argument is always false.
 */
package app.sorting.sorter;

import app.filter.rating.RandomSortSlot;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RandomSorterCreator extends Lambda<RandomSortSlot> implements Function1<Integer, RandomSortSlot> {
    public static final RandomSorterCreator INSTANCE = new RandomSorterCreator();

    public RandomSorterCreator() {
        super(1);
    }

    public final RandomSortSlot invoke(int i) {
        return new RandomSortSlot(false, i);
    }

    @Override
    public RandomSortSlot invoke(Integer num) {
        // Boxed entry point; a null Integer throws NullPointerException on unboxing.
        return invoke(num.intValue());
    }
}
