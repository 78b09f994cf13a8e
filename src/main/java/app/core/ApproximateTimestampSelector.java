/*
 * Kotlin function object that maps a WorkContext and a possibly null Temporal to an Observable of
 * its approximate Instant. It returns the temporal's own timestamp observable when both the
 * temporal and that observable exist. Otherwise it returns ConstantValueState.NULL_STATE, so
 * callers always get an observable and never null.
 */
package app.core;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Instant;

public final class ApproximateTimestampSelector extends Lambda<Observable<? extends Instant>> implements Function2<WorkContext, Temporal, Observable<? extends Instant>> {

    @Override
    public Observable<? extends Instant> invoke(WorkContext $this$then, Temporal temporal) {
        Observable timestamp;
        if (temporal != null) {
            timestamp = temporal.getApproximateTimestamp();
            if (timestamp != null) {
                return timestamp;
            }
        }

        timestamp = ConstantValueState.NULL_STATE;
        return timestamp;
    }

    public ApproximateTimestampSelector() {
        // The arity passed to Lambda is 2, which matches the two parameters of invoke.
        super(2);
    }
}
