/*
 * Returns the set without one item and sets a shared flag that tells whether the item was there.
 */
package app.dataflow.operators;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class SetRemoveIfPresent extends Lambda<Set<Object>> implements Function1<Set<Object>, Set<Object>> {

    public final BooleanRef changed;
    public final Object item;

    @Override
    public Set<Object> invoke(Set<Object> previous) {
        Intrinsics.checkParameterIsNotNull(previous, "previous");
        // The flag is overwritten on every call, so it describes only the latest set; when the
        // item is absent, the same set instance is returned.
        changed.element = previous.contains(item);
        return changed.element ? SetsKt.minus(previous, item) : previous;
    }

    public SetRemoveIfPresent(BooleanRef changed, Object item) {
        super(1);
        this.changed = changed;
        this.item = item;
    }

}
