/*
 * Update step for FIRST_ATTRIBUTE_VALUE_NON_NULL mode. With no selection yet, the new binding is
 * wrapped in a field and selected outright. Otherwise the current selection is flat-mapped through
 * BindingStateMapper, so the selected binding is weighed against the new attribute again on each
 * change.
 */
package app.ui.binding.display;

import app.dataflow.Field2;
import app.data.async.Observable;
import app.dataflow.operators.ParcelUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final         class BindingStateUpdater extends Lambda<Field2<? extends SharedPropertyDisplayerManager.Binding<?>>>
        implements  Function1<Field2<? extends SharedPropertyDisplayerManager.Binding<?>>, Field2<? extends SharedPropertyDisplayerManager.Binding<?>>> {
    @Override
    public Field2<? extends SharedPropertyDisplayerManager.Binding<?>> invoke(Field2<? extends SharedPropertyDisplayerManager.Binding<?>> current) {
        Field2 result;
        // Null means no attribute has been offered since the manager was built or since the last
        // hide, because both leave selectionState holding null.
        if (current == null) {
            result = ParcelUtil.findOrCreateField(this.binding);
        } else {
            result = current.flatMap(new BindingStateMapper(this));
        }

        return result;
    }

    public BindingStateUpdater(SharedPropertyDisplayerManager.Binding binding, Observable attribute) {
        super(1);
        this.binding = binding;
        this.attribute = attribute;
    }

    public final SharedPropertyDisplayerManager.Binding binding;
    public final Observable attribute;
}
