/*
 * Adds a long offset, fixed at construction, to each value it receives and returns the sum boxed;
 * a null argument throws when it is unboxed.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddLong extends Lambda<Long> implements Function1<Long,Long> {

    public final long offset;

    public AddLong(long value) {
        super(1);
        this.offset = value;
    }

    @Override
    public Long invoke(Long value) {
        return offset + value;
    }
}
