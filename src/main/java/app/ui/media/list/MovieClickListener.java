/*
 * Click handler that tries to open its movie in the related app. When openMovie returns false it
 * opens the MOVIESFAD store listing instead, and a BrowserLaunchException from that is turned into
 * a no-browser toast.
 */
package app.ui.media.list;

import android.view.View;

import com.syvorix.android.femaentities.entities.Movie;

import app.ui.explore.RelatedApp;
import app.ui.util.BrowserLaunchException;

public final class MovieClickListener implements View.OnClickListener {
    public final Movie movie;

    public MovieClickListener(Movie movie) {
        this.movie = movie;
    }

    @Override
    public final void onClick(View view) {
        if (!RelatedApp.Companion.openMovie(movie)) {
            try {
                RelatedApp.MOVIESFAD.openInStore();
            } catch (BrowserLaunchException e) {
                e.showNoBrowserToast(view.getContext());
            }
        }
    }
}
