/*
 * Sorts crew aggregations into a new list, ordered first by the string from the fourth argument
 * and then, among ties, by the string from the third. CrewSortCache passes it to transformPair as
 * the final ordering step.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import java.util.Collection;
import java.util.List;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CrewSorter extends Lambda<List<? extends WorkedOn_Aggregation>> implements Function4<WorkContext, Collection<? extends WorkedOn_Aggregation>, Function1<? super WorkedOn_Aggregation, ? extends String>, Function1<? super WorkedOn_Aggregation, ? extends String>, List<? extends WorkedOn_Aggregation>> {
    public static final CrewSorter INSTANCE = new CrewSorter();

    public CrewSorter() {
        super(4);
    }

    @Override
    public final List<? extends WorkedOn_Aggregation> invoke(WorkContext workContext, Collection<? extends WorkedOn_Aggregation> collection, Function1<? super WorkedOn_Aggregation, ? extends String> function1, Function1<? super WorkedOn_Aggregation, ? extends String> function12) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(collection, "c");
        Intrinsics.checkNotNullParameter(function1, "name");
        Intrinsics.checkNotNullParameter(function12, "departmentName");
        // compareBy applies the selectors in order. For entries with keys ("Art", "Lee") and
        // ("Art", "Kim"), the first keys tie, so the second decides and puts Kim first. Null keys
        // sort before non-null ones.
        return kotlin.collections.CollectionsKt.sortedWith(collection, kotlin.comparisons.ComparisonsKt.compareBy(function12, function1));
    }
}
