/*
 * Holds one TaggedData and, for each list aggregation it receives, loads that aggregation's list
 * for the tagged user as an Observable. UserListTransformer creates one per tagged value so the
 * user travels along with it.
 */
package app.lists.actions;

import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.core2.TaggedData;
import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListsOfUserLoader extends Lambda<Observable<? extends List>> implements Function1<ListUser_Aggregation, Observable<? extends List>> {
    public final TaggedData pair;

    @Override
    public Observable<? extends List> invoke(ListUser_Aggregation value) {
        ListUser_Aggregation aggregation = (ListUser_Aggregation) value;
        Intrinsics.checkNotNullParameter(aggregation, "it");
        return aggregation.list(pair.user);
    }

    public ListsOfUserLoader(TaggedData pair) {
        super(1);
        this.pair = pair;
    }
}
