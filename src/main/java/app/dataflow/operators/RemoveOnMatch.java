/*
 * Tests a whole set with a predicate; when the predicate holds, it returns the set with the item
 * added and sets a shared changed flag.
 */
package app.dataflow.operators;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class RemoveOnMatch extends Lambda<Set<Object>> implements Function1<Set<Object>, Set<Object>> {

    public final Function1<Set<Object>, Boolean> predicate;
    public final BooleanRef changed;
    public final Object item;

    public RemoveOnMatch(Function1<Set<Object>, Boolean> predicate, BooleanRef changed, Object item) {
        super(1);
        this.predicate = predicate;
        this.changed = changed;
        this.item = item;
    }

    @Override
    public Set<Object> invoke(Set<Object> previous) {
        Intrinsics.checkParameterIsNotNull(previous, "previous");
        // When the predicate is false, the same set is returned and the flag keeps its earlier
        // value; it is not reset to false.
        if (predicate.invoke(previous)) {
            this.changed.element = true;
            previous = SetsKt.plus(previous, item);
        }
        return previous;
    }
}
