/*
 * Sorts the snapshot's original elements with a KeyExtractorComparator built over that snapshot
 * and returns them as a new list. The ascending flag decides which first argument the comparator
 * gets.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.KeyExtractorComparator;

public final class OrderedPairList extends Lambda implements Function2 {
    /**
     * Set once at construction; each call uses it to choose between the two comparator variants.
     */
    public final boolean ascending;

    public final List invoke(final WorkContext $receiver, final IterableSnapshot snapshot) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(snapshot, "__dataflow_snapshot");
        List sorted;
        if (this.ascending) {
            // sortedWith leaves the original iterable untouched and is stable, so elements that
            // the comparator ranks equal keep their input order.
            sorted = CollectionsKt.sortedWith(snapshot.originalIterable, new KeyExtractorComparator(0, snapshot));
        } else {
            sorted = CollectionsKt.sortedWith(snapshot.originalIterable, new KeyExtractorComparator(1, snapshot));
        }

        return sorted;
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (IterableSnapshot) input);
    }

    public OrderedPairList(boolean ascending) {
        super(2);
        this.ascending = ascending;
    }
}
