/*
 * Maps a movie status to a future instant measured from the current time, with the offset chosen
 * by the status's static form. It returns null when there is no static form or the form maps to no
 * offset.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.MovieStatus;

import app.data.async.WorkContext;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieStatusDuration extends Lambda<org.threeten.bp.Instant> implements Function2<WorkContext, MovieStatus, org.threeten.bp.Instant> {
    public static final MovieStatusDuration INSTANCE = new MovieStatusDuration();

    public MovieStatusDuration() {
        super(2);
    }

    @Override
    public final org.threeten.bp.Instant invoke(WorkContext workContext, MovieStatus movieStatus) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        // movieStatus itself is not null-checked here. A null static form falls through to the
        // final return null.
        MovieStatus.StaticMovieStatus staticMovieStatus = MovieStatus.Companion.toStaticMovieStatus(movieStatus);
        if (staticMovieStatus != null) {
            // 2678400 seconds are 31 days
            switch (staticMovieStatus.ordinal()) {
                // Static forms at ordinals 0 and 1 get no instant.
                case 0:
                case 1:
                    return null;
                case 2:
                    // 12 × 2678400 = 32140800 seconds, or 372 days from now. Instant.now() is read
                    // on every call, so repeated calls return different instants.
                    return org.threeten.bp.Instant.now().plusSeconds(12 * 2678400L);
                case 3:
                    // 18 × 31 days = 558 days from now.
                    return org.threeten.bp.Instant.now().plusSeconds(18 * 2678400L);
                case 4:
                    // 6 × 31 days = 186 days from now.
                    return org.threeten.bp.Instant.now().plusSeconds(6 * 2678400L);
                case 5:
                    // 24 × 31 days = 744 days from now.
                    return org.threeten.bp.Instant.now().plusSeconds(24 * 2678400L);
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            return null;
        }
    }
}
