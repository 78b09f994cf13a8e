package app.consumed.filter;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.User;

import app.core.ApproximateTimestampOrDefault;
import app.core.DurationWindow;
import app.core.SeriesSourceFunction;
import app.core.TemporalPrecision;
import app.core.WhenOrDefaultMapper;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Duration;

/**
 * Per-movie boolean check for this user. It chains when, precision, approximate time and window
 * with SYNC flat maps, and replaces any null stage with NULL_STATE so the chain continues.
 */
public final class RecentConsumedFilter extends Lambda<Observable<? extends Boolean>> implements Function1<ConsumedMovie, Observable<? extends Boolean>> {
    public final User user;

    public RecentConsumedFilter(User user) {
        super(1);
        this.user = user;
    }

    @Override
    public Observable<? extends Boolean> invoke(ConsumedMovie consumedEntity) {
        User user = this.user;
        // Wrapped once so that SeriesSourceFunction gets the same stream that fed the timestamp
        // chain.
        Observable<ConsumedMovie> consumedObservable = FlowKt.attributeOfValue(consumedEntity);
        // Window length handed to DurationWindow; ConsumedWithinWindowFilter uses the same 12
        // hours.
        Duration maxItemDuration = Duration.ofHours(12L);

        Observable when = consumedObservable.flatMapWithStrategy(FlowStrategies.SYNC, new WhenOrDefaultMapper(user));
        if (when == null) {
            when = ConstantValueState.NULL_STATE;
        }
        // TemporalPrecision takes the Temporal and ApproximateTimestampOrDefault gives the Instant
        // that DurationWindow takes: the precision filter runs first, as in ItemTimestampMapper.
        Observable precision;
        if (when == null || (precision = when.flatMapWithStrategy(FlowStrategies.SYNC, new TemporalPrecision())) == null) {
            precision = ConstantValueState.NULL_STATE;
        }
        Observable approximateTime;
        if (precision == null || (approximateTime = precision.flatMapWithStrategy(FlowStrategies.SYNC, new ApproximateTimestampOrDefault())) == null) {
            approximateTime = ConstantValueState.NULL_STATE;
        }
        Observable window;
        if (approximateTime == null || (window = approximateTime.flatMapWithStrategy(FlowStrategies.SYNC, new DurationWindow(maxItemDuration))) == null) {
            window = ConstantValueState.NULL_STATE;
        }
        // Unlike the earlier stages, the last stage uses plain flatMap rather than SYNC.
        return window.flatMap(new SeriesSourceFunction(consumedObservable, user));
    }
}
