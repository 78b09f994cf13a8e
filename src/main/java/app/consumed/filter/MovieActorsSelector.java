/*
 * One-argument function that maps a movie to its cast, as given by SortedCastKt.getSortedCast, in
 * the form of an Observable list of ActedIn_Aggregation.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Observable;
import app.entities.userdata.SortedCastKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MovieActorsSelector extends Lambda<Observable<? extends List<? extends ActedIn_Aggregation>>> implements Function1<Movie, Observable<? extends List<? extends ActedIn_Aggregation>>> {

    /**
     * Shared instance; the class holds no state, so one object serves all callers.
     */
    public static final MovieActorsSelector INSTANCE = new MovieActorsSelector();

    public MovieActorsSelector() {
        super(1);
    }

    @Override
    public Observable<? extends List<? extends ActedIn_Aggregation>> invoke(Movie it) {
        // A null movie is passed straight to getSortedCast without a check.
        return SortedCastKt.getSortedCast(it);
    }
}
