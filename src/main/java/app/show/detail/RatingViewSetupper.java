/*
 * Set-up callback that ShowDetailsView hands to RatingDialogOpener for its rating summary. Given
 * the RatingInfoView, it fills in the rating sources and binds the show's external links. Each
 * link reads the show view's controller state when invoke runs and maps it through a selector:
 * IMDb through ImdbIdSelector, and TMDB, Trakt and TVDB through ShowIdSelector. The links
 * therefore follow whatever show is bound to that view.
 */
package app.show.detail;

import app.ui.explore.ExternalLinksView;
import app.ui.rating.RatingInfoView;
import app.review.ui.RatingHistogram;
import app.data.async.Retryable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.ShowIdSelector;

public final class RatingViewSetupper extends Lambda<Unit> implements Function1<RatingInfoView, Unit> {
    /**
     * The show view whose controller state supplies every id bound below.
     */
    public final ShowDetailsView showView;

    public RatingViewSetupper(ShowDetailsView showDetailsView) {
        super(1);
        this.showView = showDetailsView;
    }

    @Override
    public Unit invoke(RatingInfoView ratingView) {
        Intrinsics.checkNotNullParameter(ratingView, "ratingView");
        RatingHistogram ratingHistogram = RatingHistogram.INSTANCE;
        List sources = RatingHistogram.sources;
        // The sources come from the shared RatingHistogram, so every show's dialog lists the same
        // set.
        ratingView.setRatingSources(sources);
        ratingView.getExternalLinksContainer().bindImdb(
                showView.getController().state
                        .flatMap(ImdbIdSelector.INSTANCE),
                ExternalLinksView.ImdbIdType.SHOW);
        ratingView.getExternalLinksContainer().bindTmdb(
                showView.getController().state
                        .flatMap(ShowIdSelector.tmdbIdSelector),
                ExternalLinksView.TmdbIdType.SHOW);
        ratingView.getExternalLinksContainer().bindTrakt(
                showView.getController().state
                        .flatMap(ShowIdSelector.traktIdSelector),
                ExternalLinksView.TraktIdType.SHOW);
        ExternalLinksView externalLinksContainer = ratingView.getExternalLinksContainer();
        Retryable<Long> tvdbIds = showView.getController().state
                .flatMap(ShowIdSelector.tvdbIdSelector);
        ExternalLinksView.TvdbIdType tvdbIdType = ExternalLinksView.TvdbIdType.SHOW;
        // Unlike the three links above, TVDB goes through register, with a lambda that builds the
        // link view for SHOW ids from the values it receives.
        externalLinksContainer.register(tvdbIds, (it, l) ->
                externalLinksContainer.createTvdbView(tvdbIdType, it, l));
        return Unit.INSTANCE;
    }
}
