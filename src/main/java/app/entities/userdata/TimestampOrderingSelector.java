/*
 * Maps a Temporal to the Instant Observable returned by getTimestampForOrdering, as a shared
 * two-argument function whose first argument is the WorkContext receiver.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Temporal;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class TimestampOrderingSelector extends Lambda<Observable<? extends org.threeten.bp.Instant>> implements Function2<WorkContext, Temporal, Observable<? extends org.threeten.bp.Instant>> {
    public static final TimestampOrderingSelector INSTANCE = new TimestampOrderingSelector();

    public TimestampOrderingSelector() {
        super(2);
    }

    @Override
    public Observable<? extends org.threeten.bp.Instant> invoke(WorkContext workContext, Temporal temporal) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(temporal, "it");
        // A null receiver or temporal fails in the checks above, before the timestamp is
        // requested.
        return temporal.getTimestampForOrdering();
    }
}
