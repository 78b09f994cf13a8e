/*
 * Binds one sorter item view to a sorter and the shared selection. The item is highlighted while
 * selected and shows the sorter's icon and name. Sorters with a direction state also get an
 * orientation arrow. Click and long-click handlers are rebuilt from the selection field, so they
 * follow selection changes.
 */
package app.sorting.sorter;

import android.content.Context;

import app.ui.card.SortItemView;
import app.dataflow.Field2;
import view.binding.ViewBindingsKt;
import app.dataflow.operators.ParcelUtil;
import data.result.transform.FlowKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SorterViewBinder extends Lambda<Unit> implements Function2<SortItemView, Sorter, Unit> {
    public final SorterState sortState;

    public SorterViewBinder(SorterState sorterState, Context context) {
        super(2);
        this.sortState = sorterState;
    }

    @Override
    public Unit invoke(SortItemView sortItemView, Sorter sorter) {
        Intrinsics.checkNotNullParameter(sortItemView, "view");
        Intrinsics.checkNotNullParameter(sorter, "sorter");
        // The item is enabled exactly while the selection equals this sorter.
        sortItemView.enabled.bindTo(FlowKt.eq(this.sortState.sortOrderState, sorter));
        sortItemView.getLogo().setImageResource(sorter.iconRes);
        Field2<Boolean> orNullDefault = FlowKt.orNullDefault(sorter.state);
        // Sorters with a null state show no arrow.
        ViewBindingsKt.setVisible(sortItemView.getOrientationIndicator(), orNullDefault.isNotNull());
        // The arrow sits at 0 degrees for TRUE and turns to 180 otherwise.
        ViewBindingsKt.setRotation(sortItemView.getOrientationIndicator(), orNullDefault.map(OrientationAngleMapper.INSTANCE), true);
        sortItemView.getName().setText(sorter.name);
        // Only the selected item gets a long-click listener; every other item receives null.
        ViewBindingsKt.setOnLongClickListener(sortItemView, ParcelUtil.transformField(this.sortState.sortOrderState, new SorterLongClickBinder(this, sorter)));
        ViewBindingsKt.setOnClickListener(sortItemView, ParcelUtil.transformField(this.sortState.sortOrderState, new SorterClickBinder(this, sorter)));
        return Unit.INSTANCE;
    }
}
