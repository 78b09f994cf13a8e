/*
 * Maps a movie tagged with its user to the consumption-action observable that WatchPreferences
 * gives for that user and movie. ConsumedMoviesOverlay flat-maps its entity subject through the
 * shared INSTANCE.
 */
package com.syvorix.android.moviesfad.screen.consumptions;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;

import app.core2.TaggedData;
import app.consumption.creator.ConsumptionAction;
import app.movie.watch.WatchPreferences;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieConsumptionLookup extends Lambda<Observable<? extends ConsumptionAction<ConsumedMovie>>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends ConsumptionAction<ConsumedMovie>>> {
    public static final MovieConsumptionLookup INSTANCE = new MovieConsumptionLookup();

    public MovieConsumptionLookup() {
        // The arity 2 matches the two arguments of invoke.
        super(2);
    }

    @Override
    public Observable<? extends ConsumptionAction<ConsumedMovie>> invoke(WorkContext workContext, TaggedData<? extends Movie> taggedData) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "it");
        // Both the user and the movie come from the tagged data, so the action follows whichever
        // user the input carries.
        return WatchPreferences.INSTANCE.getConsumedMovies(taggedData.user, (Movie) taggedData.data);
    }
}
