/*
 * Maps an optional TimeInterval to its interval observable and falls back to
 * ConstantValueState.NULL_STATE when either the TimeInterval or its interval is null.
 */
package app.core;

import com.syvorix.android.femaentities.entities.TimeInterval;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IntervalOrDefault extends Lambda<Observable<? extends BigDecimal>> implements Function2<WorkContext, TimeInterval, Observable<? extends BigDecimal>> {
    public IntervalOrDefault() {
        super(2);
    }

    @Override
    public Observable<? extends BigDecimal> invoke(WorkContext then, TimeInterval it) {
        if (it != null) {
            Observable<? extends BigDecimal> interval = it.getInterval();
            if (interval != null) {
                return interval;
            }
        }
        // Both null cases end here, so it == null and it.getInterval() == null give the same
        // result.
        return ConstantValueState.NULL_STATE;
    }
}
