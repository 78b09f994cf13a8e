/*
 * Resolves a movie short id to a Movie via ShortIdRequest, which queries movie/uidByShortId.
 * getEntity builds the movie from the returned uid, and applyShortId stores the short id on it
 * with the server time.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.Movie;

import kotlin.jvm.internal.Intrinsics;

public final class MovieShortIdRequest extends ShortIdRequest<Movie> {

    public MovieShortIdRequest(String shortId) {
        super(shortId, "movie");
        Intrinsics.checkNotNullParameter(shortId, "shortId");
    }

    @Override
    public Movie getEntity(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return Movie.Companion.getInstance(uid);
    }

    @Override
    public void applyShortId(Movie entity, String sid, long ts) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(sid, "shortId");
        entity.getFemaShortId().setValue(sid, ts, true);
    }
}
