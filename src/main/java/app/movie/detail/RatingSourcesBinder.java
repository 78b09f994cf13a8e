/*
 * Configures a rating info view for a movie card. It sets the rating sources, then links each
 * entry in the external-links container to an id taken from the card controller's state. Rotten
 * Tomatoes and Metacritic go through register, with a callback that builds their link view from
 * the two values it is given. IMDb, TMDb and Trakt use dedicated bind methods, each given a MOVIE
 * id type.
 */
package app.movie.detail;

import app.ui.rating.RatingInfoView;
import app.ui.explore.ExternalLinksView;
import app.review.ui.RatingHistogram;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.MovieIdSelector2;
import unnamed.MovieUserIdSelector;

public final class RatingSourcesBinder extends Lambda implements Function1 {
    public final MovieCardView controller;

    public RatingSourcesBinder(MovieCardView movieCardView) {
        super(1);
        this.controller = movieCardView;
    }

    @Override
    public Unit invoke(Object obj) {
        RatingInfoView ratingView = (RatingInfoView) obj;
        Intrinsics.checkNotNullParameter(ratingView, "ratingView");
        RatingHistogram ratingHistogram = RatingHistogram.INSTANCE;
        // The sources are the RatingHistogram set named sourcesNoTvdb, which is set before any
        // link is wired.
        ratingView.setRatingSources(RatingHistogram.sourcesNoTvdb);
        ExternalLinksView externalLinksView = ratingView.getExternalLinksContainer();
        // Each link flat-maps the controller state through its own selector, so the id follows the
        // card's current state.
        externalLinksView.register(this.controller.getController().state.flatMap(MovieIdSelector2.rottenTomatoesSelector),
                (given0, given1) -> externalLinksView.createRottenTomatoesView(given0, given1));
        ExternalLinksView externalLinksView2 = ratingView.getExternalLinksContainer();
        externalLinksView2.register(this.controller.getController().state.flatMap(MovieIdSelector2.metacriticSelector),
                (given0, given1) -> externalLinksView2.createMetacriticView(given0, given1));
        // The MOVIE id types tell the container which kind of id it is given; TMDb and Trakt ids
        // come from MovieUserIdSelector, not MovieIdSelector2.
        ratingView.getExternalLinksContainer().bindImdb(this.controller.getController().state.flatMap(MovieIdSelector2.imdbSelector),
                ExternalLinksView.ImdbIdType.MOVIE);
        ratingView.getExternalLinksContainer().bindTmdb(this.controller.getController().state.flatMap(MovieUserIdSelector.tmdbIdSelector),
                ExternalLinksView.TmdbIdType.MOVIE);
        ratingView.getExternalLinksContainer().bindTrakt(this.controller.getController().state.flatMap(MovieUserIdSelector.traktIdSelector),
                ExternalLinksView.TraktIdType.MOVIE);
        return Unit.INSTANCE;
    }
}
