package app.common.android.movies.home.tabs;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;

import java.util.List;

import app.account.UserAccount;
import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.explore.ExploreFeed;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreParams;
import app.explore.ExploreViewModel;
import app.menu.icons.InfiniteListTabItem;
import app.resources.SelectionManager;
import app.ui.explore.ExploreBlockLoader;
import app.ui.list.LoadingAdapter;
import data.result.transform.FlowKt;

/**
 * Home tab showing an explore feed of the given type for the current account and explore params
 * (country, adult flag, time zone): a new feed is built whenever one of them changes.
 */
public abstract class ExploreFeedTab extends InfiniteListTabItem<ExploreViewModel, ExploreFeedViewModel> {
    public final SelectionManager selectionManager;

    public ExploreFeedTab(Observable<? extends UserAccount> user, SelectionManager selectionManager, ExploreFeed.ExploreType type, String title) {
        super(FlowKt.combineAttributes(new Observable[]{user, ExploreParams.paramsFlow}, FlowStrategies.ASYNC,
                (WorkContext w, List<? extends Loaded<?>> list) -> {
                    // Index 0 is the account, index 1 the explore params.
                    UserAccount account = (UserAccount) list.get(0).value;
                    ExploreParams params = (ExploreParams) list.get(1).value;
                    return new ExploreFeedViewModel(account, new ExploreFeed(type, null), params);
                }).toFlow());
        this.selectionManager = selectionManager;
        titleBase.setValue(title);
        this.title.setValue(title);
    }

    /** The blocks of the feed, one under the other. */
    @Override
    public PaddedRecyclerView createRecyclerView(Context context) {
        PaddedRecyclerView recyclerView = new PaddedRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    public LoadingAdapter<?, ExploreViewModel, ExploreFeedViewModel> createAdapter(Context context) {
        return new ExploreBlockLoader(context, selectionManager);
    }
}
