package com.syvorix.android.moviesfad.screen.consumptions;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;

import app.core2.TaggedData;
import app.consumption.creator.ConsumptionAction;
import app.movie.watch.WatchPreferences;
import app.data.async.Observable;
import app.data.async.WorkContext;

import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Gets the consumption action for the tagged movie from WatchPreferences, scoped to the user that
 * tagged it.
 */
public final class MovieConsumptionLookup extends k implements p<WorkContext, TaggedData<? extends Movie>, Observable<? extends ConsumptionAction<ConsumedMovie>>> {
    public static final MovieConsumptionLookup INSTANCE = new MovieConsumptionLookup();

    public MovieConsumptionLookup() {
        super(2);
    }

    @Override
    public Observable<? extends ConsumptionAction<ConsumedMovie>> invoke(WorkContext workContext, TaggedData<? extends Movie> taggedData) {
        j.e(workContext, "$receiver");
        j.e(taggedData, "it");
        return WatchPreferences.INSTANCE.getConsumedMovies(taggedData.user, (Movie) taggedData.data);
    }
}
