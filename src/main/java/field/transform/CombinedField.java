/*
 * Combines the current values of two fields into one value through a two-argument function. Its
 * dependency list is the object itself, with fieldA at index 0 and fieldB at index 1, and it is
 * read by index because iterator throws. recompute peeks both fields and calls the transformer
 * only when the object is uninitialized or the new tick has reached editTick. It then applies the
 * result under the lock if the tick is not below minEditTick.
 */
package field.transform;

import app.dataflow.Field2;
import app.concurrent.IndexedIterable;
import app.dataflow.field.ComputedState;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;

public final class CombinedField<I, I1 extends I, I2 extends I, O> extends ComputedState<I, O> implements IndexedIterable {
    public final Field2<I1> fieldA;
    public final Field2<I2> fieldB;
    public final Function2<I1, I2, O> transformer;

    public CombinedField(Field2<? extends I1> fieldA, Field2<? extends I2> fieldB,
            Function2<? super I1, ? super I2, ? extends O> transformer) {
        super(false, 1);
        // The double casts through the raw type only drop the wildcard bounds; the stored fields
        // are the same objects that were passed in.
        this.fieldA = (Field2<I1>) (Field2) fieldA;
        this.fieldB = (Field2<I2>) (Field2) fieldB;
        this.transformer = (Function2<I1, I2, O>) (Function2) transformer;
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
    public void recompute(boolean refreshValue, boolean forceNotify) {
        evaluateDependencies(this);
        long tick = nextEditTick();
        if (!initialized || tick >= editTick) {
            // Both peeks and the transformer call run before the lock is taken, so the transformer
            // runs outside it.
            O value = transformer.invoke(fieldA.peek(), fieldB.peek());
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
    public Object get(int index) {
        // Any index other than 0 returns fieldB, so callers must stay below size2() of 2.
        return index == 0 ? fieldA : fieldB;
    }

    @Override
    public Iterator<Field2<I>> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size2() {
        return 2;
    }
}
