/*
 * Derives one value from a single source field by applying the abstract transform to that field's
 * current value. recompute evaluates the dependency list, which is the object itself, and takes a
 * new edit tick. It computes only when the field is uninitialized or the tick has reached
 * editTick, and it applies the result under the object lock only if the tick is not below
 * minEditTick. Subclasses supply transform, and TransformField hands it to a function.
 */
package field.transform;

import app.dataflow.Field2;
import app.concurrent.IndexedIterable;
import app.dataflow.field.ComputedState;

import java.util.Iterator;

/**
 * Derived field with exactly one dependency, the source. It serves as its own dependency list,
 * read by index through get and size2.
 */
public abstract class AbstractMappedField<I, O> extends ComputedState<I, O> implements IndexedIterable {
    public final Field2<I> source;

    public AbstractMappedField(Field2<? extends I> wrapped) {
        super(false);
        source = (Field2<I>) wrapped;
        // source is assigned before onListenersChanged runs, so the dependency that get returns is
        // already set when that hook is invoked.
        onListenersChanged();
    }

    public AbstractMappedField(Field2<? extends I> wrapped, boolean precompute) {
        super(precompute);
        source = (Field2<I>) wrapped;
        onListenersChanged();
    }

    /**
     * Called on each recompute that passes the tick check, with source.peek() as its input.
     */
    public abstract O transform(I value);

    @Override
    public void recompute(boolean refreshValue, boolean forceNotify) {
        evaluateDependencies(this);
        long tick = nextEditTick();
        if (!initialized || tick >= editTick) {
            O value = transform(source.peek());
            synchronized (this) {
                if (tick >= minEditTick) {
                    boolean changed = applyValue(this, value, true, tick, forceNotify);
                    defaultTick = tick;
                    applyAndWrap(this, peek(), changed);
                }
                fresh = false;
            }
            if (refreshValue) {
                notifyListeners();
            }
            trySetInitial(value);
        }
    }

    @Override
    public Iterable getDependencies() {
        return this;
    }

    @Override
    public Object get(int index) {
        return source;
    }

    @Override
    public int size2() {
        return 1;
    }

    /**
     * Iterating the dependency list with for-each throws, so it is read only by index through get
     * and size2, and get returns source for every index.
     */
    @Override
    public Iterator<Field2<I>> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isForceRecompute() {
        return true;
    }
}
