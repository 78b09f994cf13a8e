/*
 * Turns tagged list data into an observable StatList. Only a UserList payload is used: its
 * entities for the tagged user are fetched and mapped through a StatsCollector built for that same
 * user, and every other case returns ConstantValueState.NULL.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.UserList;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.entities.userdata.UserAggregationKt;
import stats.StatList;
import stats.StatsCollector;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListEntitiesSelector
extends Lambda<Observable<? extends StatList<?>>> implements Function2<WorkContext, TaggedData<? extends List>, Observable<? extends StatList<?>>> {
    public UserListEntitiesSelector() {
        super(2);
    }

    @Override
    public Observable<? extends StatList<?>> invoke(WorkContext $this$then, TaggedData<? extends List> it) {
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        if (it != null) {
            // Any other List subtype is treated like a missing value.
            UserList userList = it.data instanceof UserList ? (UserList) it.data : null;
            Observable<? extends StatList<?>> entities = null;
            if (userList != null) {
                entities = UserAggregationKt.getEntities(userList, it.user).mapSafe(new StatsCollector(it.user));
            }
            // A null result from mapSafe also falls through to the shared NULL observable below.
            if (entities != null) {
                return entities;
            }
        }
        return ConstantValueState.NULL;
    }
}
