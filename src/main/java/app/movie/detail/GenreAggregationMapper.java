/*
 * Maps a genre aggregation record to the observable of its genre, as a one-argument function
 * object whose single shared instance keeps no state.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Genre;
import com.syvorix.android.femaentities.entities.Genre_Aggregation;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GenreAggregationMapper extends Lambda implements Function1 {
    public static final GenreAggregationMapper INSTANCE = new GenreAggregationMapper();

    public GenreAggregationMapper() {
        super(1);
    }

    @Override
    public Observable invoke(Object obj) {
        // The wrong argument type throws ClassCastException here; null is rejected by the next
        // check.
        Genre_Aggregation it = (Genre_Aggregation) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getGenre();
    }
}
