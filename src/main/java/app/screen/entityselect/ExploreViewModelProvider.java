/*
 * Builds an ExploreViewModel from a list of loaded values. The list is positional: element 0 must
 * hold the ExploreParams and element 1 the UserAccount. Both values are handed to
 * ExploreViewModel.getOrCreate together with the block given at construction.
 */
package app.screen.entityselect;

import app.account.UserAccount;
import app.explore.ExploreBlock2;
import app.explore.ExploreParams;
import app.explore.ExploreViewModel;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;

import java.util.List;

public final class ExploreViewModelProvider extends kotlin.jvm.internal.Lambda<ExploreViewModel> implements kotlin.jvm.functions.Function2<WorkContext, List<? extends Loaded<? extends Object>>, ExploreViewModel> {
    public final ExploreBlock2 block;

    public ExploreViewModelProvider(ExploreBlock2 exploreBlock2) {
        super(2);
        this.block = exploreBlock2;
    }

    @Override // kotlin.jvm.functions.Function2
    public ExploreViewModel invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list) {
        // Element 0 is read through CommonHelpers.getItemAt and cast to ExploreParams on a later
        // line. Values of the wrong type fail with ClassCastException.
        Object obj = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransform", list, "list", 0)).value;
        // The list must have at least two entries, or list.get(1) throws
        // IndexOutOfBoundsException.
        UserAccount account = (UserAccount) ((Loaded) list.get(1)).value;
        ExploreParams params = (ExploreParams) obj;
        return ExploreViewModel.getOrCreate(account, params, this.block);
    }
}
