/*
 * Gives the approximate-timestamp Observable of a Temporal, or NULL_STATE when the Temporal is
 * null or has no timestamp. ConsumedEntityTimeMapper uses it as its synchronous flat-map step.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FallbackTimestampSelector extends Lambda<Observable<? extends org.threeten.bp.Instant>> implements Function2<WorkContext, Temporal, Observable<? extends org.threeten.bp.Instant>> {

    public FallbackTimestampSelector() {
        super(2);
    }

    @Override
    public Observable<? extends org.threeten.bp.Instant> invoke(WorkContext ctx, Temporal when) {
        Observable<? extends org.threeten.bp.Instant> approximateTimestamp;
        // The assignment inside the condition fetches the timestamp once and reuses it as the
        // result.
        return (when == null || (approximateTimestamp = when.getApproximateTimestamp()) == null) ? ConstantValueState.NULL_STATE : approximateTimestamp;
    }
}
