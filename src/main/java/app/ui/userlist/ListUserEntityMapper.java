/*
 * Maps an entity-list aggregation to an image observable. It resolves the aggregation's entity for
 * the stored user, then flat-maps each emitted entity through ListEntityLookup with the
 * synchronous strategy to get that entity's count-badge image.
 */
package app.ui.userlist;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListUserEntityMapper extends Lambda<Observable<? extends Image2>> implements Function1<EntityUserList_Aggregation, Observable<? extends Image2>> {

    public final User user;
    public ListUserEntityMapper(User user) {
        super(1);
        this.user = user;
    }


    @Override
    public Observable invoke(EntityUserList_Aggregation ea) {
        Intrinsics.checkNotNullParameter(ea, "ea");
        Observable entityState = ea.entity(user);
        LoadState strategy = FlowStrategies.SYNC;
        Observable image;
        if (entityState != null) {
            // ListEntityLookup reads this mapper's user, so the badge lookup uses the same user as
            // the entity resolution.
            image = entityState.flatMapWithStrategy(strategy, new ListEntityLookup(this));
            if (image != null) {
                return image;
            }
        }

        // A missing entity state or a null flat-map result falls back to the constant null state,
        // never null.
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        image = ConstantValueState.NULL_STATE;
        return image;
    }
}
