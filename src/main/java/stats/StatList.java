/*
 * Keeps the given stats together with an observable, built once in the constructor, of those stats
 * filtered through each one's active flag.
 */
package stats;

import androidx.annotation.NonNull;

import app.data.async.Observable;
import app.view.binding.FlowOpsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StatList<S extends Stat> {

    /**
     * all the stats, as given.
     */
    public final List<S> stats;
    /**
     * observes the stats that are active.
     */
    public final Observable<List<S>> observable;

    public StatList(@NonNull List<? extends S> stats) {
        Intrinsics.checkNotNullParameter(stats, "stats");
        // The list is stored as passed, not copied.
        this.stats = (List<S>) (List) stats;
        this.observable = FlowOpsKt.filterBy(stats, StatActiveMapper.instance);
    }

}
