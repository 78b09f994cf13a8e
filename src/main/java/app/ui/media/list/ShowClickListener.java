/*
 * Click handler that tries to open the show in the related app, using the Show held by the factory
 * that made it plus its TheTvdb id. When openShow returns false it opens the SERIESFAD store page,
 * and a BrowserLaunchException from that becomes a no-browser toast.
 */
package app.ui.media.list;

import android.view.View;

import app.ui.explore.RelatedApp;
import app.ui.util.BrowserLaunchException;

public final class ShowClickListener implements View.OnClickListener {
    public final ShowItemClickFactory showItem;
    /**
     * A non-null id, because ShowItemClickFactory returns no listener for a null one.
     */
    public final Long showId;

    public ShowClickListener(ShowItemClickFactory showItemClickFactory, Long showId) {
        this.showItem = showItemClickFactory;
        this.showId = showId;
    }

    @Override
    public final void onClick(View view) {
        if (!RelatedApp.Companion.openShow(this.showItem.show, this.showId)) {
            try {
                RelatedApp.SERIESFAD.openInStore();
            } catch (BrowserLaunchException e) {
                e.showNoBrowserToast(view.getContext());
            }
        }
    }
}
