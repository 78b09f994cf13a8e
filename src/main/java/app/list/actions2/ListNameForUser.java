/*
 * Turns a list-user aggregation, which may be null, into an observable of the name the captured
 * user sees for it. A null aggregation or a null result from getName falls back to
 * ConstantValueState.NULL_STATE, so the return is never null. Its behaviour matches
 * ListNameFallback step for step.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListNameForUser extends Lambda<Observable<? extends String>> implements Function2<WorkContext, ListUser_Aggregation, Observable<? extends String>> {
    public final User user;

    public ListNameForUser(User user) {
        super(2);
        this.user = user;
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends String> invoke(WorkContext workContext, ListUser_Aggregation listUser_Aggregation) {
        Observable<? extends String> name;
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        // Short-circuit evaluation means getName is only reached when the aggregation is non-null.
        if (!(listUser_Aggregation == null || (name = (Observable) listUser_Aggregation.getName(this.user)) == null)) {
            return name;
        }
        return ConstantValueState.NULL_STATE;
    }
}
