package app.dataflow.operators;

import java.util.Set;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * True when value is absent; the given set is only queried, never modified.
 */
public final class SetNotContains extends Lambda implements Function1<Set<?>, Boolean> {

    public final Object value;

    @Override
    public Boolean invoke(Set<?> l) {
        Intrinsics.f(l, "l");
        return !l.contains(value);
    }

    public SetNotContains(Object value) {
        super(1);
        this.value = value;
    }
}
