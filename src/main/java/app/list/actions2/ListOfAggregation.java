/*
 * Maps a list-user aggregation to the observable of its list for the user held by the owning
 * ListAggregationsForUser. AggregationFinder applies this mapping to each candidate while it
 * searches.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListOfAggregation extends Lambda<Observable<? extends List>> implements Function1<ListUser_Aggregation, Observable<? extends List>> {
    public final ListAggregationsForUser owner;

    public ListOfAggregation(ListAggregationsForUser listAggregationsForUser) {
        super(1);
        this.owner = listAggregationsForUser;
    }

    @Override // kotlin.jvm.functions.Function1
    public Observable<? extends List> invoke(ListUser_Aggregation listUser_Aggregation) {
        Intrinsics.checkNotNullParameter(listUser_Aggregation, "it");
        // The user is read from the owner on every call rather than copied into this object.
        return listUser_Aggregation.list(this.owner.user);
    }
}
