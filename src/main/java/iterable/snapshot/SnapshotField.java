/*
 * Holds an IterableSnapshot built from an IterableData. It depends on every field in the data's
 * map, and on recompute it copies each field's current value into a new map keyed by the same
 * element. The snapshot keeps the data's iterable next to that map, so values can be looked up by
 * element.
 */
package iterable.snapshot;

import app.dataflow.Field2;
import app.concurrent.MapFactory;
import app.concurrent.ValueIterableMap;
import app.dataflow.field.ComputedState;

import java.util.Map;

public final class SnapshotField<T, C extends Iterable<? extends T>, O> extends ComputedState<O, IterableSnapshot<T, C, O>> {
    public final IterableData<T, C, O> iterableData;
    public final Iterable<Field2<O>> fields;

    public SnapshotField(IterableData<T, C, O> iterableData) {
        super(false, 1);
        this.iterableData = iterableData;
        Map<T, Field2<O>> fieldsMap = iterableData.fieldsMap;
        // The map's own value iterator is used when it offers one; otherwise values() is used.
        fields = fieldsMap instanceof ValueIterableMap ? ((ValueIterableMap) fieldsMap).iterateValues() : fieldsMap.values();
    }

    @Override
    public void recompute(boolean refreshValue, boolean forceNotify) {
        evaluateDependencies(this);
        long tick = nextEditTick();
        if (!initialized || tick >= editTick) {
            Map snapshot = MapFactory.Companion.newMap(iterableData.fieldsMap.size(), false);
            for (Map.Entry<T, Field2<O>> entry : iterableData.fieldsMap.entrySet()) {
                T key = entry.getKey();
                Field2<O> field = entry.getValue();
                // Once the field is initialized, an isAfterEditTick check runs before each entry.
                // When it is false the method returns and the partly filled map is discarded,
                // leaving fresh, the value and the listeners untouched.
                if (initialized && !isAfterEditTick(tick)) {
                    return;
                }
                snapshot.put(key, field.peek());
            }
            IterableSnapshot<T, C, O> value = new IterableSnapshot<T, C, O>(iterableData.iterable, snapshot);
            synchronized (this) {
                if (tick >= minEditTick) {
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

    @Override
    public Iterable<Field2<O>> getDependencies() {
        return fields;
    }

    @Override
    public boolean isForceRecompute() {
        return true;
    }
}
