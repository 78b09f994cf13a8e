/*
 * Resolves a date paired with an optional flag into an observable boolean. A null date gives true,
 * and a non-null flag is emitted as is. Only when the date is set and the flag is null is a value
 * derived from the source: it passes through consumed-entity and user-interval mappers that
 * receive this filter, then an interval selector run with the SYNC strategy, then a
 * decimal-to-long mapping, and finally a seconds offset against the date.
 */
package app.core;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Instant;

public final class ConsumedDateFilter extends Lambda<Observable<? extends Boolean>>
        implements Function2<WorkContext, Pair<? extends Instant, ? extends Boolean>, Observable<? extends Boolean>> {
    public final Observable source;
    public final User user;

    public ConsumedDateFilter(Observable source, User user) {
        super(2);
        this.source = source;
        this.user = user;
    }

    @Override
    public Observable<? extends Boolean> invoke(WorkContext workContext, Pair<? extends Instant, ? extends Boolean> timeboundFlag) {
        Instant date = timeboundFlag.getFirst();
        Boolean flag = timeboundFlag.getSecond();
        Observable result;
        if (date == null) {
            result = FlowKt.attributeOfValue(Boolean.TRUE);
        } else if (flag != null) {
            result = FlowKt.attributeOfValue(flag);
        } else {
            Observable mapped = source.flatMap(new ConsumedEntityMapper(this)).flatMap(new UserIntervalSelector(this));
            LoadState strategy = FlowStrategies.SYNC;
            Observable selected;
            // If either step returns null, the constant null state stands in so that mapSafe and
            // flatMapFlow still have a receiver.
            if (mapped == null || (selected = mapped.flatMapWithStrategy(strategy, new IntervalSelector())) == null) {
                selected = ConstantValueState.NULL_STATE;
            }
            result = selected.mapSafe(DecimalToLongMapper.INSTANCE).flatMapFlow(new SecondsOffsetMapper(date));
        }
        return result;
    }
}
