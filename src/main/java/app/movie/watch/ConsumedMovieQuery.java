/*
 * Binds a user and a movie so that a chosen watch action can start its consumption flow.
 * WatchPreferences.getConsumedMovies flat-maps the stored watch preference through this class, and
 * each WatchAction that arrives has its option's startFlow called with the bound user and movie.
 */
package app.movie.watch;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.consumption.creator.ConsumptionAction;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMovieQuery extends Lambda
        implements Function2 {
    public final User user;
    public final Movie movie;

    public ConsumedMovieQuery(User user, Movie movie) {
        super(2);
        this.user = user;
        this.movie = movie;
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext workContext = (WorkContext) receiver;
        WatchPreferences.WatchAction watchAction = (WatchPreferences.WatchAction) value;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        // The WorkContext receiver is not used beyond its null check.
        Intrinsics.checkNotNullParameter(watchAction, "it");
        return watchAction.option.startFlow(this.user, this.movie);
    }
}
