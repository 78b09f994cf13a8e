/*
 * Unwraps a Signal into a plain value: a Loaded signal yields its value, and a NotLoaded signal
 * yields the fallback fixed at construction.
 */
package data.result.transform;

import app.data.async.Loaded;
import app.data.async.NotLoaded;
import app.data.async.Signal;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FallbackValue<T> extends Lambda implements Function1 {
    public final T fallbackValue;

    public FallbackValue(T t) {
        super(1);
        this.fallbackValue = t;
    }

    @Override
    public Object invoke(Object obj) {
        Signal signal = (Signal) obj;
        Intrinsics.checkParameterIsNotNull(signal, "it");
        if (signal instanceof Loaded) {
            return ((Loaded) signal).value;
        }
        if (signal instanceof NotLoaded) {
            return this.fallbackValue;
        }
        // Any Signal that is neither Loaded nor NotLoaded reaches this line and throws
        // NoWhenBranchMatchedException instead of returning a value.
        throw new NoWhenBranchMatchedException();
    }
}
