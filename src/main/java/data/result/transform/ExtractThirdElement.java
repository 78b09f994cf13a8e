/*
 * Returns the third element of the Triple the held snapshot produces for an item; a null result
 * throws NullPointerException, a non-Triple ClassCastException.
 */
package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExtractThirdElement extends Lambda implements Function1 {
    public final IterableSnapshot snapshot;

    public ExtractThirdElement(IterableSnapshot iterableSnapshot) {
        super(1);
        this.snapshot = iterableSnapshot;
    }

    @Override
    public final Object invoke(Object item) {
        return ((Triple) this.snapshot.invoke(item)).getThird();
    }
}
