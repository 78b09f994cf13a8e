/*
 * Derives a value from a non-empty list of fields by passing the whole list to the transformer,
 * which reads the fields itself. The list object is returned directly as the dependency list, so
 * unlike the indexed fields here it is iterated in the normal way.
 */
package field.transform;

import app.dataflow.Field2;
import app.dataflow.field.ComputedState;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListField<I, O> extends ComputedState<I, O> {
    public final List<Field2<I>> list;
    public final Function1<List<? extends Field2<? extends I>>, O> transformer;

    public ListField(List<? extends Field2<? extends I>> wrapped,
            Function1<? super List<? extends Field2<? extends I>>, ? extends O> transformer) {
        super(false, 1);
        list = (List<Field2<I>>) (List) wrapped;
        this.transformer = (Function1<List<? extends Field2<? extends I>>, O>) (Function1) transformer;
        // This check runs after the fields are assigned. An empty list throws
        // IllegalArgumentException, and a null list throws NullPointerException from isEmpty.
        if (wrapped.isEmpty()) {
            throw new IllegalArgumentException("You must provide at least one Field");
        }
    }

    @Override
    public Iterable getDependencies() {
        return list;
    }

    @Override
    public boolean isForceRecompute() {
        return true;
    }

    @Override
    public void recompute(boolean refreshValue, boolean forceNotify) {
        evaluateDependencies(this);
        long tick = nextEditTick();
        if (!initialized || tick >= editTick) {
            O value = transformer.invoke(list);
            synchronized (this) {
                if (tick >= minEditTick) {
                    // Whether the value changed is not used here, and no applyAndWrap step
                    // follows.
                    applyValue(this, value, true, tick, forceNotify);
                    defaultTick = tick;
                    peek();
                }
                fresh = false;
            }
            if (refreshValue) {
                notifyListeners();
            }
            trySetInitial(value);
        }
    }
}
