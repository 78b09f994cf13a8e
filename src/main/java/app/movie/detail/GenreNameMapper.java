/*
 * Two-argument function, with a work context as receiver and a genre as argument, that returns the
 * genre's name observable; GenreNameFlattener hands it to flatMap.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Genre;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GenreNameMapper extends Lambda implements Function2 {
    public static final GenreNameMapper INSTANCE = new GenreNameMapper();

    public GenreNameMapper() {
        super(2);
    }

    @Override
    public Observable invoke(Object obj, Object obj2) {
        Genre g = (Genre) obj2;
        // The receiver is only checked for null; the result comes from the genre alone.
        Intrinsics.checkNotNullParameter((WorkContext) obj, "$receiver");
        Intrinsics.checkNotNullParameter(g, "g");
        return g.getName();
    }
}
