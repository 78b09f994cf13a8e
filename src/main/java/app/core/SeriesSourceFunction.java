/*
 * Lambda that turns a date into a Boolean observable. It walks a chain of synchronous flatMaps
 * from the source observable down to a number of seconds, then returns
 * TimelyFieldsState.isBeforeInstant for the date shifted by that many seconds, through
 * TvSeriesScheduleFunction. Each step falls back to ConstantValueState.NULL_STATE when the
 * previous observable is null or the flatMap returns null, so a missing source still produces an
 * observable.
 */
package app.core;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;

/**
 * Maps a date to a Boolean observable for user. A null date always yields a constant false.
 */
public final class SeriesSourceFunction extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, Instant, Observable<? extends Boolean>> {
    /**
     * May be null; the chain then starts from NULL_STATE.
     */
    public final Observable sourceObservable;
    /**
     * Not read in invoke itself. ConsumedEntityLookup and TimeIntervalLookup receive this whole
     * instance.
     */
    public final User user;

    public SeriesSourceFunction(Observable observable, User user) {
        super(2);
        this.sourceObservable = observable;
        this.user = user;
    }

    @Override
    public Observable<? extends Boolean> invoke(WorkContext workContext, Instant date) {
        Observable observable;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        if (date == null) {
            observable = FlowKt.attributeOfValue(Boolean.FALSE);
        } else {
            Observable<Object> observable2 = this.sourceObservable;
            if (observable2 == null || (observable2 = ((Observable) observable2).flatMapWithStrategy(FlowStrategies.SYNC, new ConsumedEntityLookup(this))) == null) {
                observable2 = ConstantValueState.NULL_STATE;
            }
            Observable intervalObservable;
            if (observable2 == null || (intervalObservable = ((Observable) observable2).flatMapWithStrategy(FlowStrategies.SYNC, new TimeIntervalLookup(this))) == null) {
                intervalObservable = ConstantValueState.NULL_STATE;
            }
            Observable defaultedObservable;
            if (intervalObservable == null || (defaultedObservable = intervalObservable.flatMapWithStrategy(FlowStrategies.SYNC, new IntervalOrDefault())) == null) {
                defaultedObservable = ConstantValueState.NULL_STATE;
            }
            // DecimalToLongFunction turns a null interval into 0 seconds. TvSeriesScheduleFunction
            // then adds the seconds to the date: a date at 1,000 epoch seconds with an interval of
            // 3,600 gives 4,600 before isBeforeInstant is queried.
            observable = defaultedObservable.mapSafe(DecimalToLongFunction.INSTANCE).flatMapFlow(new TvSeriesScheduleFunction(date));
        }
        return observable;
    }
}
