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

/**
 * Sets up a rating view for the card's movie. It uses the sourcesNoTvdb source list, and every
 * external link comes from the card's item through flatMap, so the links change when the bound
 * movie does.
 */
public final class RatingSourcesBinder extends Lambda<Unit> implements Function1<RatingInfoView, Unit> {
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
        ratingView.setRatingSources(RatingHistogram.sourcesNoTvdb);
        ExternalLinksView externalLinksView = ratingView.getExternalLinksContainer();
        // Rotten Tomatoes and Metacritic links are built by the container's own item factories
        // from each selected id.
        externalLinksView.bindBaseItem(this.controller.getController().item.flatMap(MovieIdSelector2.rottenTomatoesSelector),
                (given0, given1) -> externalLinksView.createRottenTomatoesItem(given0, given1));
        ExternalLinksView externalLinksView2 = ratingView.getExternalLinksContainer();
        externalLinksView2.bindBaseItem(this.controller.getController().item.flatMap(MovieIdSelector2.metacriticSelector),
                (given0, given1) -> externalLinksView2.createMetacriticItem(given0, given1));
        ratingView.getExternalLinksContainer().setImdbId(this.controller.getController().item.flatMap(MovieIdSelector2.imdbSelector),
                ExternalLinksView.ImdbIdType.MOVIE);
        ratingView.getExternalLinksContainer().setSecondaryId(this.controller.getController().item.flatMap(MovieUserIdSelector.secondaryIdSelector),
                ExternalLinksView.SecondaryIdType.MOVIE);
        ratingView.getExternalLinksContainer().setTertiaryId(this.controller.getController().item.flatMap(MovieUserIdSelector.tertiaryIdSelector),
                ExternalLinksView.TertiaryIdType.MOVIE);
        return Unit.INSTANCE;
    }
}
