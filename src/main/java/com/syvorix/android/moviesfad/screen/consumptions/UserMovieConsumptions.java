/*
 * Turns a movie tagged with its user into that user's consumptions of the movie. The consumptions
 * are passed through a ConsumedMoviesGroupMapper into sets under a Unit key, wrapped in tagged
 * data. ConsumedMoviesOverlay flat-maps its entity subject through the shared INSTANCE.
 */
package com.syvorix.android.moviesfad.screen.consumptions;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.entities.userdata.MovieConsumptions;
import app.movies.consumed.overlay.ConsumedMoviesGroupMapper;
import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserMovieConsumptions extends Lambda<Observable<? extends TaggedData<? extends Map<Unit, ? extends Set<? extends ConsumedMovie>>>>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends TaggedData<? extends Map<Unit, ? extends Set<? extends ConsumedMovie>>>>> {
    public static final UserMovieConsumptions INSTANCE = new UserMovieConsumptions();

    public UserMovieConsumptions() {
        super(2);
    }

    @Override
    public Observable<? extends TaggedData<? extends Map<Unit, ? extends Set<? extends ConsumedMovie>>>> invoke(WorkContext workContext, TaggedData<? extends Movie> taggedData) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
        // The same user drives both the consumption query and the mapper, so the result stays tied
        // to the user that tagged the input.
        User user = taggedData.user;
        return MovieConsumptions.consumptionsForMovie(user, (Movie) taggedData.data).mapTo(new ConsumedMoviesGroupMapper(user));
    }
}
