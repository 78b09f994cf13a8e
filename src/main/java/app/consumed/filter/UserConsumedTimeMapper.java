/*
 * Maps a consumed movie to the Observable approximate Instant of the fixed user's Temporal for it,
 * with NULL_STATE used wherever a step gives null.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserConsumedTimeMapper extends Lambda<Observable<? extends org.threeten.bp.Instant>> implements Function1<ConsumedMovie, Observable<? extends org.threeten.bp.Instant>> {
    public final User user;

    public UserConsumedTimeMapper(User user) {
        super(1);
        this.user = user;
    }

    @Override
    public Observable<? extends org.threeten.bp.Instant> invoke(ConsumedMovie consumedEntity) {
        Observable when = consumedEntity.when(user);
        Observable nullState;
        // With no import for it, ApproximateTimestampSelector resolves to this package's class,
        // run as a SYNC flat map over when(user).
        return ((when == null || (nullState = when.flatMapWithStrategy(FlowStrategies.SYNC, new ApproximateTimestampSelector())) == null)) ? ConstantValueState.NULL_STATE : nullState;
    }
}
