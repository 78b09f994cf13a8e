/*
 * Searches a collection of list-user aggregations for the first one whose list, as given by a
 * caller-supplied mapping, equals a user list fixed at construction. It is a three-argument
 * function object taking a work context, the candidates and the mapping. ListAggregationsForUser
 * hands it to FlowOpsKt.transformComputed with ListOfAggregation as the mapping.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.UserList;

import java.util.Iterator;
import java.util.Collection;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AggregationFinder extends Lambda<ListUser_Aggregation> implements Function3<WorkContext, Collection<? extends ListUser_Aggregation>, Function1<? super ListUser_Aggregation, ? extends List>, ListUser_Aggregation> {
    /**
     * The list that each candidate's mapped list is compared against; set once in the constructor.
     */
    public final UserList userList;

    public AggregationFinder(UserList userList) {
        super(3);
        this.userList = userList;
    }

    @Override // kotlin.jvm.functions.Function3
    public ListUser_Aggregation invoke(WorkContext workContext, Collection<? extends ListUser_Aggregation> coll, Function1<? super ListUser_Aggregation, ? extends List> listSnapshot) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(coll, "coll");
        Intrinsics.checkNotNullParameter(listSnapshot, "listSnapshot");
        Iterator<? extends ListUser_Aggregation> it = coll.iterator();
        ListUser_Aggregation found;
        while (true) {
            if (!it.hasNext()) {
                // Running out of candidates, including on an empty collection, yields null rather
                // than an exception.
                found = null;
                break;
            }
            found = it.next();
            // Intrinsics.areEqual tolerates nulls and otherwise uses equals, so a candidate mapped
            // to null never matches a non-null userList; the loop stops at the first match, so
            // later duplicates are ignored.
            if (Intrinsics.areEqual(listSnapshot.invoke(found), this.userList)) {
                break;
            }
        }
        return found;
    }
}
