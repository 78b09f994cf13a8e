package app.common.android.movies.home.tabs;

import app.account.UserAccount;
import app.data.async.Observable;
import app.explore.ExploreFeed;
import app.resources.SelectionManager;
import app.util.CommonHelpers;
import fema.moviesfad.R;

/**
 * The home screen's Releases tab: the feed of type releases, for the content country of the
 * explore params.
 */
public final class ReleasesTab extends ExploreFeedTab {
    public ReleasesTab(Observable<? extends UserAccount> user, SelectionManager selectionManager) {
        super(user, selectionManager, ExploreFeed.ExploreType.RELEASES, CommonHelpers.getContext().getString(R.string.moviesfad_releases));
    }
}
