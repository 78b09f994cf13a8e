/*
 * Overlay for a movie's consumptions, with two streams derived from the inherited entitySubject.
 * One stream gives a consumption creator through MovieConsumptionLookup. The other gives the
 * user's consumptions grouped under a Unit key through UserMovieConsumptions. The companion
 * supplies the overlay class and an arguments bundle holding only the movie uid.
 */
package com.syvorix.android.moviesfad.screen.consumptions;

import android.os.Bundle;

import com.syvorix.android.everyfad.screen.consumedEntity.multiple.ConsumedVideosOverlay;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;

import app.core2.TaggedData;
import app.consumption.creator.ConsumptionAction;
import app.ui.stack2.StackManager;
import app.data.async.Retryable;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumedMoviesOverlay extends ConsumedVideosOverlay<Movie, Unit, ConsumedMovie> {
    public static final Companion companion = new Companion(null);
    /**
     * Field initializers run after the superclass constructor, so entitySubject must be set by
     * then or these lines throw.
     */
    public final Retryable<ConsumptionAction<ConsumedMovie>> consumptionCreator = this.entitySubject.flatMap(MovieConsumptionLookup.INSTANCE);
    public final Retryable<TaggedData<? extends Map<Unit, ? extends Set<? extends ConsumedMovie>>>> consumptions = this.entitySubject.flatMap(UserMovieConsumptions.INSTANCE);

    public ConsumedMoviesOverlay(StackManager stackManager) {
        super(stackManager);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        }

        public Class<ConsumedMoviesOverlay> getOverlayClass() {
            return ConsumedMoviesOverlay.class;
        }

        public Bundle toBundle(Object entity) {
            // A non-Movie argument fails the cast; a null one fails the check below.
            Movie movie = (Movie) entity;
            Intrinsics.checkNotNullParameter(movie, "entity");
            Bundle bundle = new Bundle();
            // Only the uid is stored, so the overlay must rebuild the movie from it.
            bundle.putString("ConsumedMoviesOverlay.EXTRA_ENTITY_UID", movie.getUid());
            return bundle;
        }
    }
}
