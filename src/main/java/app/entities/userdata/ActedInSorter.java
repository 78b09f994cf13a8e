/*
 * Sorts a collection of ActedIn_Aggregation values into a new list, ordered by a Long key that the
 * caller supplies as a function and compared through KeyComparator. The WorkContext argument is
 * only null-checked and takes no part in the sort.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;

import java.util.Collection;
import java.util.List;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActedInSorter extends Lambda<List<? extends ActedIn_Aggregation>> implements Function3<WorkContext, Collection<? extends ActedIn_Aggregation>, Function1<? super ActedIn_Aggregation, ? extends Long>, List<? extends ActedIn_Aggregation>> {
    public static final ActedInSorter INSTANCE = new ActedInSorter();

    public ActedInSorter() {
        super(3);
    }

    @Override
    public final List<? extends ActedIn_Aggregation> invoke(WorkContext workContext, Collection<? extends ActedIn_Aggregation> collection, Function1<? super ActedIn_Aggregation, ? extends Long> function1) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(collection, "cast");
        Intrinsics.checkNotNullParameter(function1, "ordSnapshot");
        // sortedWith returns a new list and leaves the input collection unchanged. The sort is
        // stable, so entries with equal keys keep their input order, and compareValues places a
        // null key before any non-null key.
        return kotlin.collections.CollectionsKt.sortedWith(collection, new KeyComparator<>(function1));
    }
}
