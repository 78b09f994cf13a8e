package app.dataflow.operators;

import p3.u.b.Function1;
import p3.u.c.Lambda;

public final class NullOrDefault extends Lambda implements Function1<Object, Object> {

    public final Object fallback;

    public NullOrDefault(Object fallback) {
        super(1);
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object it) {
        // Only null is replaced; zero, false or empty values pass through unchanged.
        return it != null ? it : this.fallback;
    }
}
