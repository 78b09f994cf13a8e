/*
 * Decides which binding stays selected in FIRST_ATTRIBUTE_VALUE_NON_NULL mode, given the current
 * binding's attribute signal and the newly offered attribute's signal.
 */
package app.ui.binding.display;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PairCombiner extends Lambda implements Function2 {

    @Override
    public Object invoke(Object previous, Object next) {
        Signal pav = (Signal)previous;
        Signal nv = (Signal)next;
        // Previous value loaded as null and the new one is not: keep the updater's binding
        if (pav instanceof Loaded && ((Loaded)pav).value == null && (!(nv instanceof Loaded) || ((Loaded)nv).value != null)) {
            // For example, if the current attribute is Loaded(null) and the new one is Loaded("x")
            // or not yet loaded, selection moves to the newly offered binding.
            return this.mapper.updater.binding;
        } else {
            // Every other case keeps the current binding. For example, a current Loaded("a") stays
            // selected, and so does a current attribute that has not loaded yet, even when the new
            // one has a value.
            return this.binding;
        }
    }

    public PairCombiner(BindingStateMapper mapper, SharedPropertyDisplayerManager.Binding binding) {
        super(2);
        this.mapper = mapper;
        this.binding = binding;
    }
    public final BindingStateMapper mapper;
    public final SharedPropertyDisplayerManager.Binding binding;
}
