/*
 * Replaces any Error signal with the replacement signal fixed at construction and returns every
 * other signal, Loaded or NotLoaded, unchanged.
 */
package data.result.transform;

import app.data.async.Error;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResolveProxy extends Lambda implements Function1 {
    public final Signal replacement;

    public ResolveProxy(Signal signal) {
        super(1);
        this.replacement = signal;
    }

    @Override
    public Object invoke(Object obj) {
        Signal signal = (Signal) obj;
        Intrinsics.checkParameterIsNotNull(signal, "it");
        return signal instanceof Error ? this.replacement : signal;
    }
}
