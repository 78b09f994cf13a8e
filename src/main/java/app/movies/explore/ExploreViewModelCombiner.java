/*
 * Merges the three loaded values of an explore block flow into one ExploreViewModel. The list is
 * read by position, so the sources passed to combineAttributesDefault in ExploreMoviesBlock must
 * stay in the order params, user, block. A list with fewer than three entries throws
 * IndexOutOfBoundsException, and a value of the wrong type at any position throws
 * ClassCastException.
 */
package app.movies.explore;

import app.account.UserAccount;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.explore.ExploreBlock2;
import app.explore.ExploreParams;
import app.explore.ExploreViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ExploreViewModelCombiner extends Lambda<ExploreViewModel> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, ExploreViewModel> {
    public ExploreViewModelCombiner() {
        super(2);
    }

    @Override
    public final ExploreViewModel invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list) {
        // The list holds the params, the user and the explore block, in this order
        Object params = ((Loaded) list.get(0)).value;
        Object user = ((Loaded) list.get(1)).value;
        ExploreBlock2 exploreBlock = (ExploreBlock2) ((Loaded) list.get(2)).value;
        UserAccount userAccount = (UserAccount) user;
        ExploreParams exploreParams = (ExploreParams) params;
        return ExploreViewModel.create(userAccount, exploreParams, exploreBlock);
    }
}
