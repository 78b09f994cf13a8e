package app.dataflow.operators;

import p3.u.b.Function1;
import p3.u.c.Lambda;

public final class AddLong extends Lambda implements Function1<Long,Long> {

    public final long offset;

    public AddLong(long value) {
        super(1);
        this.offset = value;
    }

    @Override
    public Long invoke(Long value) {
        // Overflow wraps: Long.MAX_VALUE plus 1 gives Long.MIN_VALUE; a null input throws.
        return offset + value;
    }
}
