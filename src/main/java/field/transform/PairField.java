/*
 * Presents two mutable fields as one field that holds a Pair of their values, and writing a Pair
 * splits it back into both fields. The dependency list is the object itself, with fieldA at index
 * 0 and fieldB at index 1. pendingWrites links the two directions: wrapValue raises it while it
 * sets the fields, and recompute does nothing while it is non-zero.
 */
package field.transform;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.concurrent.IndexedIterable;
import app.dataflow.field.ComputedState;
import kotlin.Pair;
import kotlin.Unit;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class PairField<A, B> extends ComputedState implements IndexedIterable {
    public final MutableField<A> fieldA;
    public final MutableField<B> fieldB;
    // Non-zero while a written pair is being pushed into the source fields.
    public final AtomicInteger pendingWrites;

    public PairField(MutableField<A> fieldA, MutableField<B> fieldB) {
        super(false, 1);
        this.fieldA = fieldA;
        this.fieldB = fieldB;
        pendingWrites = new AtomicInteger(0);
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
    public Iterator<Field2<Object>> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size2() {
        return 2;
    }

    @Override
    public Object get(int index) {
        return index == 0 ? fieldA : fieldB;
    }

    @Override
    public void recompute(boolean refreshValue, boolean forceNotify) {
        // Skipping here means no Pair is built from a new first value and an old second value
        // while wrapValue is between its two setValue calls.
        if (pendingWrites.get() != 0) return;
        evaluateDependencies(this);
        long tick = nextEditTick();
        if (!initialized || tick >= editTick) {
            // A new Pair is made on each run; for example, fieldA holding 1 and fieldB holding "x"
            // give Pair(1, "x").
            Pair<A, B> value = new Pair<>(fieldA.peek(), fieldB.peek());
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
        Pair pair = (Pair) value;
        // Writes through only when forced or while its sources are not watched. Either way Unit is returned, not the pair.
        if (force || !watchingDependencies) {
            pendingWrites.getAndIncrement();
            // The finally block lowers the counter even when a setValue throws, so recompute is
            // not left disabled. For one write the counter goes 0, then 1, then back to 0.
            try {
                fieldA.setValue((A) pair.getFirst());
                fieldB.setValue((B) pair.getSecond());
            } finally {
                pendingWrites.getAndDecrement();
            }
        }
        return Unit.INSTANCE;
    }
}
