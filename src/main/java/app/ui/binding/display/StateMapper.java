/*
 * Flat-mapping step for the manager's selection state. The held field is null before any attribute
 * is offered and after hide, and it goes through FlowKt.orNullDefault in both cases so the
 * observer is given a field to follow.
 */
package app.ui.binding.display;

import app.dataflow.Field2;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateMapper extends Lambda<Field2<? extends SharedPropertyDisplayerManager.Binding<?>>>
        implements Function1<Field2<? extends SharedPropertyDisplayerManager.Binding<?>>, Field2<? extends SharedPropertyDisplayerManager.Binding<?>>> {

    public static final StateMapper INSTANCE = new StateMapper();

    @Override
    public Field2<? extends SharedPropertyDisplayerManager.Binding<?>> invoke(Field2<? extends SharedPropertyDisplayerManager.Binding<?>> field) {
        return FlowKt.orNullDefault((Field2) field);
    }

    public StateMapper() {
        super(1);
    }
}
