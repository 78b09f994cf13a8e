package app.common.android.movies.home.tabs;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserAccount;
import app.actions.ui.ActionAdapter;
import app.actions.ui.ActionItem;
import app.actions.ui.ActionRegistry;
import app.actions.ui.LabelledActionViewFactory;
import app.dataflow.FieldOpsKt;
import app.rating.RateAppCard;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreViewModel;
import app.ui.consumption.NowPlayingAction;
import app.ui.list.ConcatAdapter;
import app.ui.list.LoadingAdapter;
import kotlin.collections.CollectionsKt;
import app.data.async.Observable;
import app.explore.ExploreFeed;
import app.resources.SelectionManager;
import fema.moviesfad.R;

/**
 * The home screen's Explore tab: the personalised block feed of type moviesfad_home.
 */
public final class ExploreTab extends ExploreFeedTab {
    /** The home's action card: the viewing playing now. */
    public final ActionItem nowPlaying;
    /** The rate-the-app card, shown while its counter says it is due. */
    public final ActionItem rateApp;

    public ExploreTab(Context context, Observable<? extends UserAccount> user, SelectionManager selectionManager) {
        super(user, selectionManager, ExploreFeed.ExploreType.MOVIESFAD_HOME, context.getString(R.string.everyfad_common_explore));
        nowPlaying = NowPlayingAction.create(user);
        rateApp = new ActionItem(RateAppCard.hasRated, FieldOpsKt.fieldOf(ActionItem.Priority.LOW), new LabelledActionViewFactory(context.getString(R.string.everyfad_rate_app_message)));
    }

    /** The action cards above the feed; the feed's adapter still loads the blocks. */
    @Override
    public Pair<? extends RecyclerView.Adapter<?>, ? extends LoadingAdapter<?, ExploreViewModel, ExploreFeedViewModel>> createAdapters(Context context) {
        LoadingAdapter<?, ExploreViewModel, ExploreFeedViewModel> adapter = createAdapter(context);
        return new Pair<>(new ConcatAdapter(CollectionsKt.listOf(new ActionAdapter(context, CollectionsKt.listOf(nowPlaying, rateApp, ActionRegistry.defaultAction)), adapter)), adapter);
    }
}
