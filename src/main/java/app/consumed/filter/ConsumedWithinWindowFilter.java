/*
 * Builds a Boolean Observable for each consumed movie and the fixed user: the movie's Temporal
 * becomes an approximate Instant, and then ExpiryRangeLookup and ConsumedDateFilter are chained on
 * it.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.User;

import app.core.ApproximateTimestampSelector;
import app.core.ConsumedDateFilter;
import app.core.ExpiryRangeLookup;
import app.core.TemporalWhenMapper;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Duration;

public final class ConsumedWithinWindowFilter extends Lambda<Observable<? extends Boolean>> implements Function1<ConsumedMovie, Observable<? extends Boolean>> {
    public final User user;

    public ConsumedWithinWindowFilter(User user) {
        super(1);
        this.user = user;
    }

    @Override
    public Observable<? extends Boolean> invoke(ConsumedMovie ce) {
        User user = this.user;
        // The movie is wrapped in an Observable so it can both start the chain and be handed to
        // ConsumedDateFilter at the end.
        Observable<ConsumedMovie> consumedObservable = FlowKt.attributeOfValue(ce);
        // Twelve-hour span given to ExpiryRangeLookup.
        Duration maxItemDuration = Duration.ofHours(12L);

        Observable nullState;
        Observable when = consumedObservable.flatMap(new TemporalWhenMapper(user));
        // ApproximateTimestampSelector here is the imported app.core class, which shadows the one
        // in this package. A null stage falls back to NULL_STATE so that the later flatMap calls
        // have a receiver.
        if (when == null || (nullState = when.flatMapWithStrategy(FlowStrategies.SYNC, new ApproximateTimestampSelector())) == null) {
            nullState = ConstantValueState.NULL_STATE;
        }

        return nullState.flatMap(new ExpiryRangeLookup(maxItemDuration))
                .flatMap(new ConsumedDateFilter(consumedObservable, user));
    }
}
