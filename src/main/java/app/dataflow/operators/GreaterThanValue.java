package app.dataflow.operators;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class GreaterThanValue extends Lambda implements Function1<Comparable<Object>, Boolean> {
    public final Comparable<Object> threshold;

    @Override
    public Boolean invoke(Comparable<Object> it) {
        Intrinsics.f(it, "it");
        // Strict comparison: with threshold 5, an input of 5 gives false and 6 gives true.
        return it.compareTo(threshold) > 0;
    }

    public GreaterThanValue(Comparable<Object> threshold) {
        super(1);
        this.threshold = threshold;
    }
}
