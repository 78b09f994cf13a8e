/*
 * Looks up an element in the captured snapshot and returns the second component of the Pair stored
 * there; a value that is not a Pair throws ClassCastException.
 */
package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairValueGetter extends Lambda implements Function1 {
    public final IterableSnapshot snapshot;
    
    public PairValueGetter(IterableSnapshot pair) {
        super(1);
        this.snapshot = pair;
    }
    
    @Override
    public final Object invoke(Object receiver) {
        return ((Pair) this.snapshot.getSnapshot(receiver)).getSecond();
    }
}
