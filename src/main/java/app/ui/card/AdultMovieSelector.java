/*
 * Maps a Movie to its isAdult observable, as a two-argument function for a chained step. The
 * WorkContext receiver is null-checked but otherwise unused, and INSTANCE can be shared because
 * the class holds no state.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdultMovieSelector
extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, Movie, Observable<? extends Boolean>> {
    public static final AdultMovieSelector INSTANCE = new AdultMovieSelector();

    public AdultMovieSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Boolean> invoke(WorkContext $this$then, Movie it) {
        Intrinsics.checkNotNullParameter($this$then, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isAdult();
    }
}
