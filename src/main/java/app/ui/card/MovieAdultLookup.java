/*
 * Stateless function that takes a WorkContext and a Movie and returns the movie's observable adult
 * flag from Movie.isAdult.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieAdultLookup extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, Movie, Observable<? extends Boolean>> {
    public static final MovieAdultLookup INSTANCE = new MovieAdultLookup();

    public MovieAdultLookup() {
        super(2);
    }

    @Override
    public Observable<? extends Boolean> invoke(WorkContext $receiver, Movie it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both arguments are checked first, so a null movie throws before isAdult is reached; the
        // observable is passed back unchanged.
        return it.isAdult();
    }
}
