/*
 * Maps a genre aggregation to the observable name of its genre by chaining the aggregation's genre
 * observable through GenreNameSelector. ShowGenresSelector uses it as the sort key for a show's
 * genres.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Genre_Aggregation;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GenreNamesSelector extends Lambda<Observable<? extends String>> implements
        Function1<Genre_Aggregation, Observable<? extends String>> {
    public static final GenreNamesSelector INSTANCE = new GenreNamesSelector();

    public GenreNamesSelector() {
        super(1);
    }

    @Override
    public Observable<? extends String> invoke(Genre_Aggregation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Through flatMap, the result follows the genre: each genre the observable yields is
        // turned into that genre's name observable.
        return it.getGenre().flatMap(GenreNameSelector.INSTANCE);
    }
}
