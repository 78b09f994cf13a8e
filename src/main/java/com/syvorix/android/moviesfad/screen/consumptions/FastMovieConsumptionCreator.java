/*
 * Fast consumption-creation overlay for a movie, which resolves the movie from its uid argument
 * before the superclass initializes.
 */
package com.syvorix.android.moviesfad.screen.consumptions;

import android.os.Bundle;

import com.syvorix.android.everyfad.screen.consumedEntity.fastConsumptionCreator.FastConsumptionCreatorOverlay;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;

import app.entity.EntityType2;
import app.ui.stack2.StackManager;

import kotlin.jvm.internal.Intrinsics;

public final class FastMovieConsumptionCreator extends FastConsumptionCreatorOverlay<ConsumedMovie, Movie> {
    public Movie movie;

    public FastMovieConsumptionCreator(StackManager stackManager) {
        super(stackManager);
    }

    @Override
    public void onInitialize(Bundle bundle) {
        // The movie is set before super.onInitialize so superclass code run there can read it. A
        // null bundle leaves movie null and still calls super.
        if (bundle != null) {
            EntityType2 entityType2 = Movie.Companion;
            String string = bundle.getString("com.syvorix.android.everyfad.screen.MovieStackItemUtils.EXTRA_MOVIE_UID");
            // A bundle without the movie-uid key fails here, before the superclass runs.
            Intrinsics.checkNotNull(string);
            Intrinsics.checkNotNullExpressionValue(string, "bundle.getString(MovieSt…mUtils.EXTRA_MOVIE_UID)!!");
            this.movie = (Movie) entityType2.getInstance(string);
        }
        super.onInitialize(bundle);
    }
}
