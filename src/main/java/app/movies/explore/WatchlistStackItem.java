/*
 * Drives the watchlist tab from a stream of user accounts. Each account goes through ClickContext,
 * which picks that user's default-list entry for the watchlist type and tags it with the user. The
 * tagged value feeds both the tab title and the entry stream, which is filtered by UserListFilter
 * and wrapped in a DisplayInfoHolder. Each new entry mapping pauses the previous
 * AggregationDisplayInfo and stores a new one in activeController, which onResume pauses and
 * onPause asks to apply pending changes. The view is a PageFrame holding a UserListView bound to
 * the entries.
 */
package app.movies.explore;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.core2.TaggedData;
import app.dataflow.Field2;
import app.view.binding.FlowOpsKt;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.FieldOpsKt;
import app.display.sync.AggregationDisplayInfo;
import app.display.sync.DisplayInfoHolder;
import app.display.sync.DisplayOptionsSyncer;
import app.display.sync.ListRowStyle;
import app.list.actions.ListDataHolderKt;
import app.ui.userlist.PlaceholderFactory;
import app.ui.userlist.UserListView;
import app.ui.widget.PageFrame;
import app.util.ViewUtils;
import data.result.transform.FlowKt;
import fema.moviesfad.R;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A {@link TabInfo} which shows the watchlist tab.
 */
public final class WatchlistStackItem extends BaseTabbedStackItem.TabInfo {

    public final Observable<UserAccount> userSource;

    /**
     * Key that ListUserSelector uses to pick the watchlist out of each user's default-list map.
     */
    public final EveryfadServiceSupportedDefaultListType watchlistType;

    /**
     * User-tagged watchlist aggregation; its data is null when the map has no watchlist entry.
     */
    public final Observable<TaggedData<ListUser_Aggregation>> watchlistUsers;

    public final Retryable<Pair<ListUser_Aggregation, DisplayInfoHolder<EntityUserList_Aggregation>>>
            watchlistEntries;

    /**
     * Null until the first entry mapping runs. It is written in the mapSafe lambda and read by
     * onResume and onPause.
     */
    public AggregationDisplayInfo activeController;

    public WatchlistStackItem(Observable<? extends UserAccount> user) {
        super();
        this.userSource = (Observable<UserAccount>) user;
        // Assigned before watchlistUsers is built, because ListUserSelector reads it back through
        // ClickContext.getOwner().
        this.watchlistType = EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_WATCHLIST.getEntity();
        this.watchlistUsers = (Observable) userSource.flatMap(new ClickContext());
        this.watchlistEntries = watchlistUsers
                .mapSafe((ctx1, userData1) -> {
                    User u1 = userData1.user;
                    ListUser_Aggregation aggr1 = userData1.data;
                    // A null aggregation skips list() and leads to NULL_STATE entries, which
                    // orEmptyList then receives.
                    Observable entries = aggr1 == null ? null : aggr1.list(u1);
                    Observable fentries;
                    if (entries == null || (fentries = entries.flatMapWithStrategy(FlowStrategies.SYNC, new UserListFilter(u1))) == null) {
                        fentries = ConstantValueState.NULL_STATE;
                    }

                    DisplayInfoHolder<EntityUserList_Aggregation> dih =
                            new DisplayInfoHolder<>(u1, FlowOpsKt.orEmptyList(fentries),
                                    ExploreItemFirst.INSTANCE, new AggregationMoviesFlow(u1), ListRowStyle.LIST_ROW_STYLE, false, 32);

                    // pause old observer
                    DisplayOptionsSyncer oldController = activeController;
                    // The previous controller is paused before activeController is replaced with
                    // one built on this aggregation and holder.
                    if (oldController != null)
                        oldController.pause();
                    // set new observer
                    activeController = new AggregationDisplayInfo(aggr1, dih);

                    // onPrepareMenu reads the second element of this pair, and the first element
                    // may be null.
                    return new Pair<>(aggr1, dih);
                });
        // Order matters: WatchlistTitleCombiner gets the list name first and the list type name
        // second. The name is NULL_STATE while there is no watchlist.
        Observable[] attributes = {watchlistUsers.flatMap(ListNameSelector.INSTANCE), watchlistType.getName()};
        Observable title = FlowKt.combineAttributes(attributes, FlowStrategies.ASYNC, WatchlistTitleCombiner.INSTANCE);
        // titleBase is inherited from TabInfo and follows the combined title as a flow.
        titleBase.bindTo(title.toFlow());
    }

    /**
     * Function from a user account to that user's watchlist aggregation tagged with the user. As
     * an inner class it carries the enclosing item for ListUserSelector.
     */
    final class ClickContext extends Lambda<Observable<? extends TaggedData<? extends ListUser_Aggregation>>>
            implements Function2<WorkContext, UserAccount, Observable<? extends TaggedData<? extends ListUser_Aggregation>>> {

        ClickContext() {
            super(2);
        }

        @Override
        public Observable<? extends TaggedData<? extends ListUser_Aggregation>> invoke(WorkContext ctx, UserAccount u) {
            User me = u.user;
            // The default-list map from the user's list data holder is narrowed by
            // ListUserSelector to the watchlist entry.
            Observable watchlists = ViewUtils.toObservable(
                    ListDataHolderKt.getListDataHolder(me)
                            .defaultTypeMap.mapSafe(new ListUserSelector(this)));
            // Tagging keeps the user beside the aggregation, so later steps call list() and
            // getName() for that same user.
            return ViewUtils.tagObservable(watchlists, u.user);
        }

        // gives ListUserSelector access to the enclosing stack item
        WatchlistStackItem getOwner() {
            return WatchlistStackItem.this;
        }
    }

    @Override
    public View createView(Context context) {
        return new PageFrame(context);
    }

    @Override
    public void onViewCreated(View view) {
        PageFrame pg = (PageFrame) view;
        Context context = pg.getContext();
        Retryable<Pair<ListUser_Aggregation, DisplayInfoHolder<EntityUserList_Aggregation>>> entries = this.watchlistEntries;
        Field2 message = FieldOpsKt.fieldOf(ViewUtils.getString(R.string.moviesfad_no_movies_in_watchlist));
        PlaceholderFactory placeholder = new PlaceholderFactory(message);
        // The list is bound to watchlistEntries and shows the no-movies message through the
        // placeholder.
        UserListView uiList = new UserListView(context, entries, null, placeholder, null, 20);
        pg.setChild(uiList);
    }

    @Override
    public void onResume() {
        // pause the active observer
        DisplayOptionsSyncer oldController = activeController;
        if (oldController != null)
            oldController.pause();
    }

    @Override
    public void onPause() {
        // applyIfPending runs on the current controller; nothing happens before the first entry
        // mapping.
        DisplayOptionsSyncer activeController = this.activeController;
        if (activeController != null)
            activeController.applyIfPending();
    }

    @Override
    public void onPrepareMenu(Context c, Toolbar tb, Menu m, int idx) {
        // add the menu depending on state
        ViewUtils.bindMenu(FlowKt.second(watchlistEntries), c, m, idx);
    }
}
