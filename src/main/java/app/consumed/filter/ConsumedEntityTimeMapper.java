/*
 * Maps a consumed movie to the Observable of the approximate Instant at which the fixed user
 * consumed it.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEntityTimeMapper extends Lambda<Observable<? extends org.threeten.bp.Instant>> implements Function1<ConsumedMovie, Observable<? extends org.threeten.bp.Instant>> {
    /**
     * User whose Temporal is looked up on every call.
     */
    public final User user;

    public ConsumedEntityTimeMapper(User user) {
        super(1);
        this.user = user;
    }

    @Override
    public Observable<? extends org.threeten.bp.Instant> invoke(ConsumedMovie ce) {
        Observable nullState;
        Observable when = ce.when(user);

        // The user's Temporal Observable is flat-mapped synchronously through
        // FallbackTimestampSelector, and a null when() or a null flat-map result yields NULL_STATE
        // instead.
        return when != null && (nullState = when.flatMapWithStrategy(FlowStrategies.SYNC, new FallbackTimestampSelector())) != null
                ? nullState
                : ConstantValueState.NULL_STATE;
    }
}
