/*
 * Two-argument function with a work-context receiver that returns a movie's uid string; the
 * receiver is checked for null and not used otherwise.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieUidMapper extends Lambda implements Function2 {
    public static final MovieUidMapper INSTANCE = new MovieUidMapper();

    public MovieUidMapper() {
        super(2);
    }

    @Override
    public String invoke(Object obj, Object obj2) {
        // The second argument carries the movie; any other type throws ClassCastException.
        Movie it = (Movie) obj2;
        Intrinsics.checkNotNullParameter((WorkContext) obj, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getUid();
    }
}
