/*
 * Handles clicks on the movie detail view's release info by opening the all-releases screen. It
 * reads the movie from the signal it was built with, stores the movie's uid in a bundle under
 * EXTRA_MOVIE_UID and asks the application instance to start that screen item. The request uses
 * the detail view's context and carries the view ids collected from the clicked view.
 */
package app.movie.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvorix.android.everyfad.screen.simpleScreens.AllReleasesInfoStackItem;
import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.ui.theme.DesignApplication;
import app.entity.ReadOnlyEntity;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication.MissingApplicationException;

import kotlin.jvm.internal.Intrinsics;

public final class MovieClickListener implements View.OnClickListener {
    public final MovieClickListenerFactory factory;
    public final Signal movieSignal;

    public MovieClickListener(MovieClickListenerFactory factory, Signal signal) {
        this.factory = factory;
        this.movieSignal = signal;
    }

    @Override
    public final void onClick(View it) {
        Context context = this.factory.detailView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        // The Loaded cast relies on MovieClickListenerFactory, which builds this listener only
        // after checking that this same signal object is Loaded.
        ReadOnlyEntity movie = (Movie) ((Loaded) this.movieSignal).value;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(movie, "movie");
        DesignApplication application = DesignApplication.instance;
        // With no application instance, the click throws MissingApplicationException and does not
        // navigate.
        if (application != null) {
            Intrinsics.checkNotNullParameter(movie, "movie");
            Bundle b = new Bundle();
            b.putString("EXTRA_MOVIE_UID", movie.getUid());
            DesignApplication.startItemOn$default(application, context, AllReleasesInfoStackItem.class, b, 0, ViewIdUtils.collectViewIds(it), 8);
            return;
        }
        throw new MissingApplicationException(DesignApplication.class);
    }
}
