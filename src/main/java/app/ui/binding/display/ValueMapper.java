/*
 * Update step for FIRST_ATTRIBUTE_NON_NULL mode. When the manager has no selection field, it wraps
 * a new binding of the displayer and attribute in a field; otherwise it returns the existing field
 * unchanged.
 */
package app.ui.binding.display;

import app.dataflow.Field2;
import app.data.async.Observable;
import app.dataflow.operators.ParcelUtil;
import app.entity.display2.Displayer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueMapper extends Lambda<Field2<? extends SharedPropertyDisplayerManager.Binding<?>>> implements Function1<Field2<? extends SharedPropertyDisplayerManager.Binding<?>>, Field2<? extends SharedPropertyDisplayerManager.Binding<?>>> {

    @Override
    public Field2<? extends SharedPropertyDisplayerManager.Binding<?>> invoke(Field2<? extends SharedPropertyDisplayerManager.Binding<?>> field) {
        Field2 current = field;
        // Only the first attribute is bound; later ones keep the existing selection
        if (current == null) {
            // If attribute A is offered and then attribute B, A's binding is created here and B's
            // call returns A's field, until hide sets the state back to null.
            current = ParcelUtil.findOrCreateField(this.manager.new Binding(this.displayer, this.attribute));
        }

        return current;
    }

    public ValueMapper(SharedPropertyDisplayerManager manager, Displayer displayer, Observable attribute) {
        super(1);
        this.manager = manager;
        this.displayer = displayer;
        this.attribute = attribute;
    }

    /**
     * Captured by the wrapper's setValue, so the binding is only built if no selection exists.
     */
    public final SharedPropertyDisplayerManager manager;
    public final Displayer displayer;
    public final Observable attribute;
}
