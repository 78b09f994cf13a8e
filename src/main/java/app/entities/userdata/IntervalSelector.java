/*
 * Maps a TimeInterval to the observable of its BigDecimal interval value. The single INSTANCE
 * holds no state and can be shared.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.TimeInterval;

import java.math.BigDecimal;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntervalSelector extends Lambda<Observable<? extends BigDecimal>> implements Function1<TimeInterval, Observable<? extends BigDecimal>> {
    public static final IntervalSelector INSTANCE = new IntervalSelector();

    public IntervalSelector() {
        super(1);
    }

    @Override
    public final Observable<? extends BigDecimal> invoke(TimeInterval timeInterval) {
        // A null interval fails here, so getInterval is never called on null.
        Intrinsics.checkNotNullParameter(timeInterval, "it");
        return timeInterval.getInterval();
    }
}
