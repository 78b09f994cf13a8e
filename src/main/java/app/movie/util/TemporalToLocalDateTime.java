/*
 * Converts a Temporal into an observable LocalDateTime, as a two-argument function over a work
 * context and the value. ReleaseDateSelector flat-maps release dates through its shared INSTANCE.
 */
package app.movie.util;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Temporal;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TemporalToLocalDateTime extends Lambda<Observable<? extends org.threeten.bp.LocalDateTime>> implements Function2<WorkContext, Temporal, Observable<? extends org.threeten.bp.LocalDateTime>> {
    public static final TemporalToLocalDateTime INSTANCE = new TemporalToLocalDateTime();
    @Override
    public Observable<? extends org.threeten.bp.LocalDateTime> invoke(WorkContext workContext, Temporal temporal) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(temporal, "it");
        // Both arguments must be non-null; the work context is only checked, and the conversion is
        // left entirely to toLocalDateTime.
        return temporal.toLocalDateTime();
    }

    public TemporalToLocalDateTime() {
        super(2);
    }
}
