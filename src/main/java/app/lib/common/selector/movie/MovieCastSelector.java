package app.lib.common.selector.movie;

import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a movie to its cast as a list, in the order of the movie's cast attribute (empty while the
 * movie has none).
 */
public final class MovieCastSelector extends Lambda<Observable<? extends List<ActedIn_Aggregation>>> implements Function1<Movie, Observable<? extends List<ActedIn_Aggregation>>> {
    public static final MovieCastSelector INSTANCE = new MovieCastSelector();

    public MovieCastSelector() {
        super(1);
    }

    @Override
    public Observable<? extends List<ActedIn_Aggregation>> invoke(Movie movie) {
        return movie.getCast().mapTo((WorkContext w, Set<ActedIn_Aggregation> cast) -> cast == null ? new ArrayList<ActedIn_Aggregation>() : new ArrayList<>(cast));
    }
}
