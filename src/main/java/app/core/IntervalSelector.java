/*
 * Function object that reads the interval of a possibly null TimeInterval as an Observable of
 * BigDecimal. It returns that observable when both the TimeInterval and its interval exist.
 * Otherwise it returns ConstantValueState.NULL_STATE, so callers never receive null.
 */
package app.core;

import com.syvorix.android.femaentities.entities.TimeInterval;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IntervalSelector extends Lambda<Observable<? extends BigDecimal>> implements Function2<WorkContext, TimeInterval, Observable<? extends BigDecimal>> {

    @Override
    public Observable<? extends BigDecimal> invoke(WorkContext $receiver, TimeInterval interval) {
        Observable result;
        if (interval != null) {
            result = interval.getInterval();
            if (result != null) {
                return result;
            }
        }

        result = ConstantValueState.NULL_STATE;
        return result;
    }

    public IntervalSelector() {
        super(2);
    }
}
