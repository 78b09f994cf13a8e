/*
 * Picks the consumed movie with the earliest start time from a snapshot set, among those the
 * predicate accepts, and tags the pick with the user given at construction.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class EarliestStartedMovieSelector extends Lambda<TaggedData<? extends ConsumedMovie>>
        implements Function4<WorkContext, Set<? extends ConsumedMovie>,
        Function1<? super ConsumedMovie, ? extends org.threeten.bp.Instant>,
        Function1<? super ConsumedMovie, ? extends Boolean>, TaggedData<? extends ConsumedMovie>> {

    public final User user;

    public EarliestStartedMovieSelector(User user) {
        super(4);
        this.user = user;
    }

    @Override
    public TaggedData<? extends ConsumedMovie> invoke(WorkContext ctx, Set<? extends ConsumedMovie> snapshot,
                                                      Function1<? super ConsumedMovie, ? extends org.threeten.bp.Instant> startTimeSnapshot,
                                                      Function1<? super ConsumedMovie, ? extends Boolean> isPlayingNowOrAboutToStartSnapshot) {
        // find the first event based on start time
        ConsumedMovie event = null;
        // Stays null until an accepted movie with a non-null start time is seen.
        org.threeten.bp.Instant minValue = null;
        for (ConsumedMovie e : snapshot) {

            // Only movies that pass the fourth argument are considered, and the start-time
            // function runs only for them.
            if (isPlayingNowOrAboutToStartSnapshot.invoke(e)) {

                org.threeten.bp.Instant startTime = startTimeSnapshot.invoke(e);

                // choose the earliest
                if (startTime != null && (minValue == null || startTime.compareTo(minValue) < 0)) {

                    // The comparison is strict, so on equal start times the movie met first in the
                    // set's iteration order is kept. For example, starts of 10:00, 09:00 and 09:00
                    // pick the first 09:00 entry.
                    event = e;
                    minValue = startTime;
                }
            }
        }
        // With an empty set, or with no accepted movie that has a start time, event is null and
        // that null is tagged.
        return ViewUtils.tagWithUser(event, user);
    }
}
