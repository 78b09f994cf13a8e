package app.common.android.movies.home.tabs;

import android.content.Context;

import app.account.UserAccount;
import app.data.async.Observable;
import app.explore.ExploreFeed;
import app.resources.SelectionManager;
import fema.moviesfad.R;

/**
 * The home screen's Explore tab: the personalised block feed of type moviesfad_home.
 */
public final class ExploreTab extends ExploreFeedTab {
    public ExploreTab(Context context, Observable<? extends UserAccount> user, SelectionManager selectionManager) {
        super(user, selectionManager, ExploreFeed.ExploreType.MOVIESFAD_HOME, context.getString(R.string.everyfad_common_explore));
    }
}
