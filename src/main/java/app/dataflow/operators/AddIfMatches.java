package app.dataflow.operators;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Adds item to the set when condition holds for it, and records in added whether it did.
 */
public final class AddIfMatches extends Lambda<Set<Object>> implements Function1<Set<Object>, Set<Object>> {

    public final Function1<? super Set<?>, Boolean> condition;
    public final BooleanRef added;
    public final Object item;

    @Override
    public Set<Object> invoke(Set<Object> previous) {
        Intrinsics.checkParameterIsNotNull(previous, "previous");
        // Overwritten on every call, like SetRemoveIfPresent's flag.
        added.element = condition.invoke(previous);
        // Without a match, the same set instance comes back.
        return added.element ? SetsKt.plus(previous, item) : previous;
    }

    public AddIfMatches(Function1<? super Set<?>, Boolean> condition, BooleanRef added, Object item) {
        super(1);
        this.condition = condition;
        this.added = added;
        this.item = item;
    }
}
