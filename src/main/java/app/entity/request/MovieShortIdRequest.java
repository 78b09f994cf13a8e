package app.entity.request;

import com.syvorix.android.femaentities.entities.Movie;

import p3.u.c.j;

/**
 * Gets a movie from its short id through movie/uidByShortId.
 */
public final class MovieShortIdRequest extends ShortIdRequest<Movie> {

    public MovieShortIdRequest(String shortId) {
        super(shortId, "movie");
        j.e(shortId, "shortId");
    }

    @Override
    public Movie getEntity(String uid) {
        j.e(uid, "uid");
        return Movie.Companion.getInstance(uid);
    }

    @Override
    public void applyShortId(Movie entity, String sid, long ts) {
        j.e(entity, "entity");
        j.e(sid, "shortId");
        // Stores the short id with the server timestamp from the response.
        entity.getFemaShortId().f1(sid, ts, true);
    }
}
