/*
 * Picks a display name from a set of list-user entries for one user. It uses the name of the first
 * element returned by firstOrNull. When there is none, it returns the observable given at
 * construction.
 */
package app.screen.entityselect;

import app.data.async.Observable;
import app.data.async.WorkContext;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import java.util.Set;

public final class UserNameFallback extends kotlin.jvm.internal.Lambda<Observable<? extends String>> implements kotlin.jvm.functions.Function2<WorkContext, Set<? extends ListUser_Aggregation>, Observable<? extends String>> {
    public final User user;
    /**
     * Observable returned when the set yields no first element or that element has no name.
     */
    public final Observable fallback;

    public UserNameFallback(User user, Observable observable) {
        super(2);
        this.user = user;
        this.fallback = observable;
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends String> invoke(WorkContext workContext, Set<? extends ListUser_Aggregation> set) {
        Observable name;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workContext, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(set, "l");
        // The choice depends on the set's iteration order. An empty set gives null here, which
        // selects the fallback.
        ListUser_Aggregation listUser_Aggregation = (ListUser_Aggregation) kotlin.collections.CollectionsKt.firstOrNull(set);
        // If CollectionsKt.firstOrNull yields null, or that element has no name for this user, the fallback is
        // returned. The result is therefore never null.
        return (listUser_Aggregation == null || (name = listUser_Aggregation.getName(this.user)) == null) ? this.fallback : name;
    }
}
