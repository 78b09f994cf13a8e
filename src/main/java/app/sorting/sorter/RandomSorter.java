/*
 * Sorter whose order depends on a random seed instead of a direction. It has no direction state,
 * is always visible, and exposes a field of random sort slots built from the current seed.
 * Toggling draws a new seed, and applying a stored sort order restores that order's seed.
 */
package app.sorting.sorter;

import app.util.ViewUtils;
import java.util.Random;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.filter.display.SearchFilters;
import app.filter.rating.RandomSortSlot;
import app.filter.rating.Sorter2;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.ConstantState;
import app.dataflow.field.MutableState;
import kotlin.jvm.internal.Intrinsics;

public final class RandomSorter extends NamedSorter {
    public final Random random = new Random();
    public final Field2<RandomSortSlot> randomFlow;
    /**
     * Seed source for randomFlow; each new value produces a new slot.
     */
    public final MutableField<Integer> randomValue;

    public RandomSorter(final SearchFilters searchFilters) {
        super(searchFilters, ViewUtils.getString(StringResources2.everyfad_random), DrawableIds.ic_random_black_24dp, null, ConstantState.TRUE_STATE, "random", false, 64);
        Intrinsics.checkNotNullParameter(searchFilters, "sorterContext");
        this.randomValue = new MutableState<>(Integer.valueOf(this.random.nextInt()));
        // getFlow is overridden below so callers see this seed-based field instead of the
        // inherited direction field.
        this.randomFlow = this.randomValue.map(RandomSorterCreator.INSTANCE);
    }

    @Override
    public Field2<RandomSortSlot> getFlow() {
        return this.randomFlow;
    }

    @Override
    public void toggle() {
        this.randomValue.setValue(Integer.valueOf(this.random.nextInt()));
    }

    @Override
    public boolean applyTo(Sorter2 sortOrder) {
        Intrinsics.checkNotNullParameter(sortOrder, "sorter");
        if (!super.applyTo(sortOrder)) {
            return false;
        }
        // The cast requires any sort order carrying the random id to be a RandomSortSlot; another
        // Sorter2 type with that id throws ClassCastException.
        this.randomValue.setValue(Integer.valueOf(((RandomSortSlot) sortOrder).seed));
        return true;
    }
}
