/*
 * Sorts a collection by two keys taken from the runtime and count selectors, each wrapped in a
 * NegatedLongSelector; ToggleSelector hands it to transformPair for the inactive ordering.
 */
package app.usage.series;

import app.data.async.WorkContext;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.NegatedLongSelector;

public final class StatsCombiner extends Lambda implements Function4 {

    public static final StatsCombiner instance = new StatsCombiner ();

    public StatsCombiner() {
        super(4);
    }

    public Object invoke(Object receiver, Object items, Object countSelector, Object runtimeSelector) {
        WorkContext context = (WorkContext) receiver;
        Iterable s = (Iterable) items;
        Function1 c = (Function1) countSelector;
        Function1 r = (Function1) runtimeSelector;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(s, "s");
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(r, "r");
        // compareBy applies the keys in order, so the count key only settles ties in the runtime
        // key; sortedWith is stable and returns a new list.
        return CollectionsKt.sortedWith(s, kotlin.comparisons.ComparisonsKt.compareBy(new NegatedLongSelector(0, r), new NegatedLongSelector(1, c)));
    }

}
