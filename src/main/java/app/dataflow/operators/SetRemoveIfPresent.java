package app.dataflow.operators;

import java.util.Set;
import p3.o.h;
import p3.u.b.Function1;
import p3.u.c.BooleanRef;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class SetRemoveIfPresent extends Lambda implements Function1<Set<Object>, Set<Object>> {

    public final BooleanRef changed;
    public final Object item;

    @Override
    public Set<Object> invoke(Set<Object> previous) {
        Intrinsics.f(previous, "previous");
        // Overwritten on every call, so a miss resets changed to false, unlike RemoveOnMatch.
        changed.element = previous.contains(item);
        // Without the item, the same set instance comes back.
        return changed.element ? h.v(previous, item) : previous;
    }

    public SetRemoveIfPresent(BooleanRef changed, Object item) {
        super(1);
        this.changed = changed;
        this.item = item;
    }

}
