/*
 * Kotlin function object that unwraps a genre aggregation into the observable of its genre.
 * GenreItemBinder passes INSTANCE to flatMapData, so each genre chip binds to the genre itself
 * rather than to the aggregation.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Genre;
import com.syvorix.android.femaentities.entities.Genre_Aggregation;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GenreFromAggregation extends Lambda<Observable<? extends Genre>> implements
        Function1<Genre_Aggregation, Observable<? extends Genre>> {
    public static final GenreFromAggregation INSTANCE = new GenreFromAggregation();

    public GenreFromAggregation() {
        super(1);
    }

    @Override
    public Observable<? extends Genre> invoke(Genre_Aggregation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Hands back the aggregation's genre observable unchanged.
        return it.getGenre();
    }
}
