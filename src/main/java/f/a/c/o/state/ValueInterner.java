/*
 * Wraps a plain value into a Loaded signal for MutableStateValue.setFlow. It scans
 * ConstantValueState.CONSTANTS in array order and skips entries whose signal is not a Loaded.
 */
package f.a.c.o.state;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueInterner extends Lambda implements Function1 {
    public static final ValueInterner INSTANCE = new ValueInterner();
    
    public ValueInterner() {
        super(1);
    }
    
    // Reuses the loaded state of a shared constant when it holds an equal value
    @Override
    public Object invoke(Object value) {
        Loaded loaded;
        for (ConstantValueState constant : ConstantValueState.CONSTANTS) {
            Signal state = constant.value;
            if (state instanceof Loaded) {
                loaded = (Loaded) state;
                // Example: true returns the Loaded from the second entry and null the one from
                // NULL_STATE, while 2 gets a new Loaded; Long 0L matches only the 0L entry.
                if (Intrinsics.areEqual(loaded.value, value)) {
                    return loaded;
                }
            }
        }
        loaded = new Loaded(value);
        return loaded;
    }
}
