/*
 * Maps a genre aggregation to an observable of its genre's name by flat-mapping the genre
 * observable through GenreNameMapper.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Genre_Aggregation;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GenreNameFlattener extends Lambda implements Function1 {
    public static final GenreNameFlattener INSTANCE = new GenreNameFlattener();

    public GenreNameFlattener() {
        super(1);
    }

    @Override
    public Observable invoke(Object obj) {
        Genre_Aggregation it = (Genre_Aggregation) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The flat-map chains two lookups, genre first and then its name, into one observable.
        return it.getGenre().flatMap(GenreNameMapper.INSTANCE);
    }
}
