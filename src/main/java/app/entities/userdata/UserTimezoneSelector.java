/*
 * Resolves a ConsumedEntity to the timezone of the moment the held user consumed it. It flat-maps
 * when(user) with FlowStrategies.SYNC through a new TimezoneSelector, and falls back to
 * ConstantValueState.NULL_STATE when no Observable comes back.
 */
package app.entities.userdata;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.Timezone;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class UserTimezoneSelector extends Lambda<Observable<? extends Timezone>> implements Function1<ConsumedEntity, Observable<? extends Timezone>> {
    /**
     * This user is passed to when on each call.
     */
    public final User user;

    public UserTimezoneSelector(User user) {
        super(1);
        this.user = user;
    }

    @Override
    public Observable<? extends Timezone> invoke(ConsumedEntity consumedEntity) {
        Intrinsics.checkNotNullParameter(consumedEntity, "it");
        Observable consumedWhen = consumedEntity.when(this.user);
        LoadState strategy = FlowStrategies.SYNC;
        Observable observable;
        if (consumedWhen != null) {
            // TimezoneSelector receives each Temporal and returns NULL_STATE for anything that is
            // not a ZonedDateTime.
            observable = consumedWhen.flatMapWithStrategy(strategy, new TimezoneSelector());
            if (observable != null) {
                return observable;
            }
        }
        // Reached when when(user) or flatMapWithStrategy returned null.
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
