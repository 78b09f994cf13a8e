/*
 * Maps a currently selected binding to a field that combines its attribute's flow with the newly
 * offered attribute's flow. PairCombiner then decides, on each update, which of the two bindings
 * is selected.
 */
package app.ui.binding.display;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BindingStateMapper extends Lambda<Field2<? extends SharedPropertyDisplayerManager.Binding<? extends Object>>>
        implements Function1<SharedPropertyDisplayerManager.Binding<?>, Field2<? extends SharedPropertyDisplayerManager.Binding<? extends Object>>> {


    @Override
    public Field2<? extends SharedPropertyDisplayerManager.Binding<? extends Object>> invoke(
    SharedPropertyDisplayerManager.Binding<?> p) {
        return (Field2) ParcelUtil.combineTwoFields(p.attribute.asFlow(),
                this.updater.attribute.asFlow(), new PairCombiner(this, p));
    }

    public BindingStateMapper(BindingStateUpdater updater) {
        super(1);
        this.updater = updater;
    }

    /**
     * Carries the newly offered binding and its attribute; the attribute is combined in invoke,
     * and PairCombiner reads the binding.
     */
    public final BindingStateUpdater updater;
}
