package com.syvorix.android.moviesfad.screen;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreStackItem;
import com.syvorix.android.everyfad.screen.tvNetwork.TvNetworkStackItem;
import com.syvorix.android.femaentities.entities.TvNetwork;

import app.account.UserAccount;
import app.resources.SelectionManager;
import app.ui.explore.ExploreBlockLoader;
import app.explore.ExploreFeed;
import app.explore.ExploreParams;
import app.explore.ExploreFeedViewModel;
import app.ui.list.LoadingAdapter;
import app.ui.stack2.StackManager;
import app.dataflow.Field2;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.flow.source.MultiSourceFlow;
import data.result.transform.FlowKt;

import kotlin.Pair;

/**
 * The TV network screen of the movie app, opened from a network of a show's details: the network's
 * details above its explore feed (the network's shows), as MovieProductionCompanyStackItem does
 * for a company.
 */
public final class MovieTvNetworkStackItem extends TvNetworkStackItem {

    /** The arguments that open the screen on a network. */
    public static final EntityInfoWithExploreStackItem.ArgsBuilder<TvNetwork> ARGS_BUILDER = new EntityInfoWithExploreStackItem.ArgsBuilder<>();

    public MovieTvNetworkStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
    }

    @Override public LoadingAdapter createAdapter(RecyclerView recyclerView, SelectionManager selectionManager) {
        return new ExploreBlockLoader(getContext(), selectionManager);
    }

    /**
     * A new view model each time the account/network pair or the explore params emit; index 0 is the
     * pair and index 1 the params.
     */
    @Override public Field2<ExploreFeedViewModel> getSpacing() {
        return ((MultiSourceFlow) FlowKt.combineAttributes(new Observable[]{accountAndEntity, ExploreParams.paramsFlow},
                                        FlowStrategies.ASYNC,
                                        (receiver, list) -> {
                                            Pair<?, ?> uAN = (Pair<?, ?>) list.get(0).value;
                                            ExploreFeedViewModel ret = new ExploreFeedViewModel((UserAccount) uAN.getFirst(),
                                                                                        new ExploreFeed(ExploreFeed.ExploreType.SHOW_TV_NETWORK, ((TvNetwork) uAN.getSecond()).getUid()),
                                                                                        (ExploreParams) list.get(1).value);
                                            ret.refresh(getContext(), 5);
                                            return ret;
                                        })).toFlow();
    }
}
