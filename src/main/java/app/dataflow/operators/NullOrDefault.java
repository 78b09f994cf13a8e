/*
 * Passes a non-null value through unchanged and replaces null with a fallback fixed at
 * construction, which may itself be null.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullOrDefault extends Lambda<Object> implements Function1<Object, Object> {

    public final Object fallback;

    public NullOrDefault(Object fallback) {
        super(1);
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object it) {
        return it != null ? it : this.fallback;
    }
}
