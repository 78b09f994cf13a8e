/*
 * Reports whether any movie in a snapshot set passes the given predicate and has a start time
 * within the last fourteen days.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.ConsumedMovie;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class EndingSoonChecker extends Lambda<Boolean>
        implements Function4<WorkContext, Set<? extends ConsumedMovie>,
        Function1<? super ConsumedMovie, ? extends org.threeten.bp.Instant>,
        Function1<? super ConsumedMovie, ? extends Boolean>, Boolean> {

    public static final EndingSoonChecker INSTANCE = new EndingSoonChecker();

    public EndingSoonChecker() {
        super(4);
    }

    @Override
    public Boolean invoke(WorkContext ctx, Set<? extends ConsumedMovie> snapshot,
                          Function1<? super ConsumedMovie, ? extends org.threeten.bp.Instant> startTimeSnapshot,
                          Function1<? super ConsumedMovie, ? extends Boolean> isEndedSnapshot) {
        // The cutoff is computed once per call from the current clock. A start exactly fourteen
        // days ago is not after it, so it does not count.
        org.threeten.bp.Instant fourteenDaysAgo = org.threeten.bp.Instant.now().minus(14L, org.threeten.bp.temporal.ChronoUnit.DAYS);
        for (ConsumedMovie e : snapshot) {
            // The start time is fetched for every movie, before the predicate is tested.
            org.threeten.bp.Instant startTime = startTimeSnapshot.invoke(e);

            if (isEndedSnapshot.invoke(e) &&
                    startTime != null &&
                    startTime.isAfter(fourteenDaysAgo)) {
                // Returns on the first match. For example, a movie that passes the predicate and
                // started three days ago gives true without the loop looking further.
                return true;
            }
        }
        return false;
    }
}
