/*
 * Holds the sort selection for one search context. It builds the sorter set, picks the natural
 * sorter through the given function, and keeps the selected sorter in one mutable field that
 * starts at the natural sorter. From that field it derives the current sort order, the list of
 * visible sorters with the natural one first, and whether a reset control should show.
 */
package app.sorting.sorter;

import java.util.ArrayList;
import java.util.List;

import app.filter.display.SearchFilters;
import app.filter.rating.Sorter2;
import app.dataflow.Field2;
import app.dataflow.FieldOpsKt;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.base.dataflow.operators.FieldComputer;
import app.dataflow.operators.ParcelUtil;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SorterState {
    public final Field2<Sorter2> flow;
    public final Sorter naturalSorter;
    public final Field2<Boolean> resetVisible;
    public final Field2<List<Sorter>> sortedSorters;
    public final MutableField<Sorter> sortOrderState;
    public final SorterSet sorterHolder;
    public final SearchFilters sorterContext;
    public final Field2<Boolean> trendingVisible;
    /** The same state under the names the display options syncer reads: the natural sorter, the
     * selected sorter and the selected sort order. */
    public final Sorter defaultSorter;
    public final MutableField<Sorter> selectedSorter, sortOrder;
    public final Field2<Sorter2> sorterField;

    public SorterState(SearchFilters searchFilters, Function1<? super SorterSet, ? extends Sorter> lVar) {
        Intrinsics.checkNotNullParameter(searchFilters, "sorterContext");
        Intrinsics.checkNotNullParameter(lVar, "naturalSorterGetter");
        this.sorterContext = searchFilters;
        this.sorterHolder = new SorterSet(searchFilters);
        // Must run after the set exists, because the getter picks one of its members; the result
        // is also the initial selection.
        this.naturalSorter = lVar.invoke(this.sorterHolder);
        this.sortOrderState = new MutableState<>(this.naturalSorter);
        // SorterFlowGetter goes through getFlow, so selecting the random sorter exposes its
        // seed-based field.
        this.flow = FieldOpsKt.map(this.sortOrderState, SorterFlowGetter.INSTANCE);
        this.defaultSorter = this.naturalSorter;
        this.selectedSorter = this.sortOrderState;
        this.sortOrder = this.sortOrderState;
        this.sorterField = this.flow;
        // orderSelector returns each sorter's visibility field, so this list changes with
        // visibility, not with the selection.
        this.sortedSorters = FlowKt.transformFields(ParcelUtil.findOrCreateField(this.sorterHolder.allSorters), SorterFieldSelector.orderSelector, new FieldComputer(new VisibleSortersComputer()));
        // visibleSelector returns the selected sorter's direction state, so this field tracks the
        // current direction.
        this.trendingVisible = FlowKt.transform(this.sortOrderState, SorterFieldSelector.visibleSelector);
        // Combines the selection with its direction to decide whether the reset control is shown.
        this.resetVisible = ParcelUtil.combineTwoFields(this.sortOrderState, this.trendingVisible, new ResetVisibilityChecker());
    }

    public final class ResetVisibilityChecker extends Lambda<Boolean> implements Function2<Sorter, Boolean, Boolean> {
        public ResetVisibilityChecker() {
            super(2);
        }

        @Override
        public Boolean invoke(Sorter sorter, Boolean bool) {
            Intrinsics.checkNotNullParameter(sorter, "s");
            // True when the selection is not the natural sorter or its direction differs from the
            // natural default: the natural sorter with default true and direction true gives
            // false, and direction false gives true.
            return !Intrinsics.areEqual(sorter, SorterState.this.naturalSorter) || !Intrinsics.areEqual(bool, SorterState.this.naturalSorter.defaultValue);
        }
    }

    public final class VisibleSortersComputer extends Lambda<ArrayList<Sorter>> implements Function2<List<? extends Sorter>, Function1<? super Sorter, ? extends Boolean>, ArrayList<Sorter>> {
        public VisibleSortersComputer() {
            super(2);
        }

        @Override
        public ArrayList<Sorter> invoke(List<? extends Sorter> list, Function1<? super Sorter, ? extends Boolean> lVar) {
            Intrinsics.checkNotNullParameter(list, "coll");
            Intrinsics.checkNotNullParameter(lVar, "visibleHolder");
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                // Unboxes the visibility value, so a null value throws.
                if (lVar.invoke((Sorter) obj).booleanValue()) {
                    arrayList.add(obj);
                }
            }
            // the natural sorter is always listed first
            if (arrayList.remove(SorterState.this.naturalSorter)) {
                // remove returns false when the natural sorter is hidden, so a hidden natural
                // sorter is not added back.
                arrayList.add(0, SorterState.this.naturalSorter);
            }
            return arrayList;
        }
    }
}
