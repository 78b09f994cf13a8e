/*
 * Looks up a value's snapshot entry, which must be a Kotlin Triple, and returns its third
 * component. Any other entry type throws ClassCastException.
 */
package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProjectThird extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return ((Triple<?, ?, ?>) snapshot.getSnapshot(value)).getThird();
    }
    public final IterableSnapshot snapshot;
    public ProjectThird(IterableSnapshot snapshot) {
        super(1);
        this.snapshot = snapshot;
    }
}
