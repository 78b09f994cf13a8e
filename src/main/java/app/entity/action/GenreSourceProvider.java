/*
 * Gives each genre one click action that logs the selection and opens an explore block stack
 * screen built from a GENRE block over the movie entity type and this genre's uid.
 */
package app.entity.action;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import com.syvorix.android.femaentities.entities.Genre;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.core.AnalyticsApplication;
import app.data.async.Observable;
import app.entity.display.GenreProvider;
import app.explore.ExploreBlock2;
import app.menu.icons.ClickHandler;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication.NotInitializedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import data.result.transform.FlowKt;
import kotlin.Unit;

public final class GenreSourceProvider extends GenreProvider.GenreHandler {

    @Override
    public Observable getActions(User user, Genre value) {
        // The handler is wrapped in an already completed flow, so the action is ready at once; the
        // genre is captured from this getActions call.
        return FlowKt.completed(ClickHandler.factory.create((c, v) -> {
            AnalyticsApplication analytics = AnalyticsApplication.instance;
            // Both singletons are read at click time, not when the action is built; either being
            // unset throws NotInitializedException, and because analytics is checked and used
            // first, a missing design singleton still leaves the selection logged.
            if (analytics == null) {
                throw new NotInitializedException(AnalyticsApplication.class);
            }
            analytics.logSelectContent(value);
            DesignApplication design = DesignApplication.instance;
            if (design == null) {
                throw new NotInitializedException(DesignApplication.class);
            }
            design.startUid(c, EveryfadExploreBlockStackItem.class,
                    EveryfadExploreBlockStackItem.Companion.createArguments(new ExploreBlock2(ExploreBlockType.StaticExploreBlockType.GENRE,
                            SetsKt.setOf(Movie.Companion.getEntityTypeUid()), CollectionsKt.listOf(value.getUid())), false),
                    0, ViewIdUtils.collectViewIds(v));
            return Unit.INSTANCE;
        }));
    }

}
