/*
 * Explore block for a movie's cast and crew. The constructor derives an actors stream and a crew
 * stream from one movie observable and hands all three to ExploreBlockAdapter. Tapping overflow
 * opens the cast-and-crew screen for the loaded movie and passes along the ids of the block's
 * element views.
 */
package app.consumed.filter;

import android.content.Context;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.moviesfad.screen.MovieCastCrewStackItem;

import app.ui.card.ExploreBlockView;
import app.ui.explore.ExploreBlockAdapter;
import app.core2.TaggedData;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication;
import app.data.async.Observable;
import app.data.async.Loaded;
import app.data.async.Signal;


import kotlin.jvm.internal.Intrinsics;

public final class CastCrewExploreBlock extends ExploreBlockAdapter<Movie> {

    @Override
    public void onOverflowClick(ExploreBlockView exploreBlockView) {
        Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
        // castSource is inherited and holds the latest signal. Any state other than Loaded makes
        // the tap do nothing.
        final Signal<TaggedData<Movie>> signal = this.castSource.getValue();
        if (signal instanceof Loaded) {
            DesignApplication designApplication = DesignApplication.instance;
            if (designApplication == null) {
                throw new BaseApplication.NotInitializedException(DesignApplication.class);
            }
            // The screen bundle is built from this movie's latest uid rather than its plain uid.
            Movie movie = (Movie) ((TaggedData) ((Loaded) signal).value).data;
            designApplication.startItem(this.context, MovieCastCrewStackItem.class,
                    MovieCastCrewStackItem.Companion.buildBundle(movie.getLatestUid()), 0, ViewIdUtils.collectViewIds(exploreBlockView.getElementViews()));
        }
    }

    public CastCrewExploreBlock(Context context, Observable<TaggedData<Movie>> movie) {
        // Both loaders are shared singletons, and both derived streams follow the same movie
        // observable.
        super(context, movie, movie.flatMap(ActedInLoader.INSTANCE), movie.flatMap(WorkedOnLoader.INSTANCE));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(movie, "movie");
    }
}
