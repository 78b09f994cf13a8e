/*
 * Turns a user-list aggregation into an observable one-element list of entities. The aggregation
 * resolves its entity for the user captured at construction, and MovieToListMapperAlt wraps each
 * emitted entity in a singleton list.
 */
package app.movies.explore;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AggregationMoviesFlow extends Lambda<Observable<? extends List<? extends Entity>>> implements Function1<EntityUserList_Aggregation, Observable<? extends List<? extends Entity>>> {
    public final User user;

    public AggregationMoviesFlow(User user) {
        super(1);
        this.user = user;
    }

    @Override
    public final Observable<? extends List<? extends Entity>> invoke(EntityUserList_Aggregation entityUserList_Aggregation) {
        Intrinsics.checkNotNullParameter(entityUserList_Aggregation, "e");
        // The user is taken from the field on each call, so one instance serves every aggregation
        // for that user.
        return entityUserList_Aggregation.entity(this.user).mapTo(MovieToListMapperAlt.INSTANCE);
    }
}
