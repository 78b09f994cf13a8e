/*
 * Presents a mutable field as a two-way view. Reads map the wrapped field's value through
 * inTransform, and writes map a new value back through outTransform and store it in the wrapped
 * field. The constructor passes true to the superclass, sets up listeners, then reads the value
 * once. recompute follows the same tick-gated pattern as the other derived fields, with wrapped as
 * the only dependency.
 */
package field.transform;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.concurrent.IndexedIterable;
import app.dataflow.field.ComputedState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;

public final class BidirectionalField<I, O> extends ComputedState<I, O> implements IndexedIterable {
    public final MutableField<I> wrapped;
    public final Function1<O, I> outTransform;
    public final Function1<I, O> inTransform;

    public BidirectionalField(MutableField<I> wrapped, Function1<? super O, ? extends I> outTransform,
            Function1<? super I, ? extends O> inTransform) {
        super(true);
        this.wrapped = wrapped;
        this.outTransform = (Function1<O, I>) outTransform;
        this.inTransform = (Function1<I, O>) inTransform;
        onListenersChanged();
        // Computes the initial value right away.
        getValue();
    }

    @Override
    public Iterable getDependencies() {
        return this;
    }

    @Override
    public boolean isForceRecompute() {
        return true;
    }

    @Override
    public Object get(int index) {
        // Every index returns wrapped; size2 is 1.
        return wrapped;
    }

    @Override
    public void recompute(boolean refreshValue, boolean forceNotify) {
        evaluateDependencies(this);
        long tick = nextEditTick();
        if (!initialized || tick >= editTick) {
            // This is the read direction: the wrapped field's current value is converted into this
            // field's type.
            O value = inTransform.invoke(wrapped.peek());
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
    public Object wrapValue(Object value, boolean force) {
        // The write-back happens only when forced or while dependencies are not being watched;
        // otherwise the value is dropped here. ConstantValueGuard throws DataFlowException if
        // wrapped already holds the converted value, and Unit is returned in every case.
        if (force || !watchingDependencies) {
            Object result = outTransform.invoke((O) value);
            wrapped.updateWith(new ConstantValueGuard(result));
        }
        return Unit.INSTANCE;
    }

    @Override
    public int size2() {
        return 1;
    }

    @Override
    public Iterator<Field2<I>> iterator() {
        throw new UnsupportedOperationException();
    }
}
