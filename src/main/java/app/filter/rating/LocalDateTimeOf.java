/*
 * Flat-map step for LocalDateTimeAttribute that turns a possibly null Temporal into an observable
 * of its LocalDateTime.
 */
package app.filter.rating;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.WorkContext;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;

public final class LocalDateTimeOf extends Lambda<Observable<? extends LocalDateTime>> implements Function2<WorkContext, Temporal, Observable<? extends LocalDateTime>> {

    @NonNull
    @Override
    public final Observable<? extends LocalDateTime> invoke(@NonNull WorkContext $this$then, @Nullable Temporal temporal) {
        // A null temporal, or a null result from toLocalDateTime, falls back to NULL_STATE, so
        // this step returns an observable in every case.
        Observable localDateTime = temporal != null ? temporal.toLocalDateTime() : null;
        return localDateTime != null ? localDateTime : ConstantValueState.NULL_STATE;
    }

    public LocalDateTimeOf() {
        super(2);
    }
}
