/*
 * Opens an explore screen for movies that carry one MovieStatus. On invoke it logs the selection
 * through the analytics application. It then builds an ExploreBlock2 keyed by the movie entity
 * type uid and the status uid, and asks the design application to start an
 * EveryfadExploreBlockStackItem with it. Both application singletons must be set, or
 * MissingApplicationException is thrown.
 */
package app.entity.display;

import android.content.Context;
import android.view.View;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.MovieStatus;

import kotlin.collections.SetsKt;
import app.base2.BaseApplication.MissingApplicationException;
import app.core.AnalyticsApplication;
import app.explore.ExploreBlock2;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieStatusExploreAction extends Lambda<Unit> implements Function2<Context, View, Unit> {

    public final MovieStatus status;

    public MovieStatusExploreAction(MovieStatus status) {
        // The arity of 2 matches the two invoke parameters, context and view.
        super(2);
        this.status = status;
    }

    @Override
    public Unit invoke(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "c");
        // Analytics is checked and logged before the design singleton is checked. If only the
        // design application is missing, the selection is still logged but no screen opens and the
        // call throws.
        if (AnalyticsApplication.instance != null) {
            AnalyticsApplication.instance.logSelectContent(status);
            DesignApplication design = DesignApplication.instance;
            if (design == null) {
                throw new MissingApplicationException(DesignApplication.class);
            }
            ExploreBlock2 exploreBlock2 = new ExploreBlock2(ExploreBlockType.StaticExploreBlockType.MOVIE_STATUS, SetsKt.setOf(Movie.Companion.getEntityTypeUid()), SetsKt.setOf(status.getUid()));
            // The view ids collected from the clicked view travel with the start request, together
            // with the block arguments built just above.
            DesignApplication.startItemOn$default(design, context, EveryfadExploreBlockStackItem.class, EveryfadExploreBlockStackItem.Companion.createArguments(exploreBlock2, false), 0, ViewIdUtils.collectViewIds(view), 8);
            return Unit.INSTANCE;
        }
        throw new MissingApplicationException(AnalyticsApplication.class);
    }
}
