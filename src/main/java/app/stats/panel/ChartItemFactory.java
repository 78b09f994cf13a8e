/*
 * Builds, for a given preferCount field, a recycler view type keyed by StatPanel.BOOLEAN_VIEW
 * whose rows are made by StatViewFactory and bound by StatItemBinder, which reads this factory's
 * useWhiteIcon for every row it binds.
 */
package app.stats.panel;

import app.dataflow.Field2;
import app.recycler.fields.ViewType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartItemFactory extends Lambda<ViewType<?, ?>> implements Function1<Field2<? extends Boolean>, ViewType<?, ?>> {
    public final boolean useWhiteIcon;

    public ChartItemFactory(boolean useWhiteIcon) {
        super(1);
        this.useWhiteIcon = useWhiteIcon;
    }

    @Override // kotlin.jvm.functions.Function1
    public ViewType<?, ?> invoke(Field2<? extends Boolean> field2) {
        Intrinsics.checkNotNullParameter(field2, "pc");
        return new ViewType(StatPanel.BOOLEAN_VIEW, new StatViewFactory(field2), new StatItemBinder(this));
    }
}
