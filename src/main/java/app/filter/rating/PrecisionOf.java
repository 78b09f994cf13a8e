/*
 * Flat-map step for PrecisionAttribute that reads the TimePrecision observable from a possibly
 * null Temporal.
 */
package app.filter.rating;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimePrecision;

import app.data.async.WorkContext;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PrecisionOf extends Lambda<Observable<? extends TimePrecision>> implements Function2<WorkContext, Temporal, Observable<? extends TimePrecision>> {

    @NonNull
    @Override
    public final Observable<? extends TimePrecision> invoke(@NonNull WorkContext $this$then, @Nullable Temporal temporal) {
        // A null temporal and a null getPrecision result both become NULL_STATE, so, as in
        // LocalDateTimeOf, an observable is returned in every case.
        Observable precision = temporal != null ? temporal.getPrecision() : null;
        return precision != null ? precision : ConstantValueState.NULL_STATE;
    }

    public PrecisionOf() {
        super(2);
    }
}
