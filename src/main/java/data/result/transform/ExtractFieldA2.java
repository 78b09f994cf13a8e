/*
 * Reads the first field of the Quintuple the held snapshot produces for an item; a null result
 * throws NullPointerException, a non-Quintuple ClassCastException.
 */
package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import f.a.tuple.Quintuple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExtractFieldA2 extends Lambda implements Function1 {
    public final IterableSnapshot snapshot;

    public ExtractFieldA2(IterableSnapshot iterableSnapshot) {
        super(1);
        this.snapshot = iterableSnapshot;
    }

    @Override
    public final Object invoke(Object item) {
        return ((Quintuple) this.snapshot.invoke(item)).first;
    }
}
