/*
 * Value source that converts a stored database key into the attribute's value with its type
 * adapter's fromDatabase and wraps it in a Loaded signal. A null key skips conversion and yields a
 * null value. When a constant state already holds a Loaded with an equal value, including null,
 * that instance is returned instead of a new one.
 */
package app.entity;

import app.data.async.Loaded;
import app.data.async.Signal;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.internal.Intrinsics;

public final class ValueLookupSource<T> extends ValueSource<T> {
    public final Object key;

    @Override
    public Signal<T> createValue(Attribute<T> attr) {
        T value = this.key == null ? null : attr.getAttributeType().typeManager.fromDatabase(this.key);
        // Reuse a shared constant Loaded state holding an equal value, if any
        Loaded loaded;
        for (ConstantValueState<Object> state : ConstantValueState.VALUES) {
            Signal<Object> signal = state.value;
            if (signal instanceof Loaded) {
                loaded = (Loaded) signal;
                if (Intrinsics.areEqual(loaded.value, value)) {
                    return loaded;
                }
            }
        }
        loaded = new Loaded<>(value);
        return loaded;
    }

    public ValueLookupSource(Object key) {
        this.key = key;
    }
}
