package com.syvorix.android.moviesfad.screen.movieScreen;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreTabbedStackItem;
import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;
import com.syvorix.android.femaentities.entities.Movie;

import app.account.AccountManager;
import app.account.UserAccount;
import app.actions.performable.PerformableAction;
import app.base2.BaseApplication.NotInitializedException;
import app.core.StringResources2;
import app.consumed.filter.MovieDetailsAdapter;
import app.consumed.filter.WatchActionFactory;
import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.dataflow.Field2;
import app.explore.ExploreFeed;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreParams;
import app.image.request.Image2;
import app.menu.icons.ImageAttributesKt;
import app.review.ui.ReviewsPage;
import app.review.ui.ReviewsViewModel;
import app.ui.account.FabMarginUpdater;
import app.ui.card.EntityActionButton;
import app.ui.explore.ExploreBlockLoader;
import app.ui.explore.ShareActionViewModel;
import app.ui.stack2.StackManager;
import app.util.ViewUtils;
import data.result.transform.FlowKt;
import explore.feed.ExploreFeedView;
import explore.feed.ExploreToolbarItem;
import f.a.c.o.state.ConstantValueState;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * The movie screen (opened with the movie's uid in EXTRA_MOVIE_UID): the movie's details (card,
 * personal info, details, collection) above the "similar" explore feed of type movie.
 * EXTRA_ACTIVE_PAGE picks the page that is shown first, EXTRA_SCROLL_TO_DETAILS asks the list to
 * start at the details.
 */
public final class MovieStackItem extends EntityInfoWithExploreTabbedStackItem<Movie, MovieDetailsAdapter, ExploreBlockLoader> {

    public static final String EXTRA_MOVIE_UID = "com.syvorix.android.moviesfad.screen.MovieStackItem.EXTRA_MOVIE_UID";
    public static final String EXTRA_ACTIVE_PAGE = "com.syvorix.android.moviesfad.screen.MovieStackItem.EXTRA_ACTIVE_PAGE";
    public static final String EXTRA_SCROLL_TO_DETAILS = "com.syvorix.android.moviesfad.screen.MovieStackItem.EXTRA_SCROLL_TO_DETAILS";

    public static final Companion Companion = new Companion();

    /**
     * The action classes that the toolbar menu shows and the movie's personal info bar leaves out:
     * the share item, as on the other entity screens.
     */
    public static final Set<Class<? extends PerformableAction>> PRIMARY_SECTION = Collections.<Class<? extends PerformableAction>>singleton(ShareActionViewModel.class);
    public static final Set<Class<? extends PerformableAction>> SECONDARY_SECTION = Collections.emptySet();

    /**
     * The action classes of the explore toolbar menu, the only ones it keeps (StackItemClassFilter).
     */
    public static final Set<Class<?>> movieDetailClasses = Collections.<Class<?>>unmodifiableSet(SetsKt.plus(PRIMARY_SECTION, SECONDARY_SECTION));

    /** Key of the toolbar menu presenter of this screen in the toolbar's tag map. */
    public final Object lock = new Object();

    /** The account and the movie shown. */
    public final Observable<Pair<UserAccount, Movie>> showTypeInfo = taggedEntities;

    /** The movie's landscape image, shown between the details and the explore feed. */
    public final Observable<Image2> additionalRatings;

    /** The "similar" explore feed of the movie, for the current account and explore params. */
    public final Field2<ExploreFeedViewModel> movieInfo;

    public boolean scrollToDetails;

    public MovieStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
        additionalRatings = ImageAttributesKt.toImageAttribute(taggedEntities.flatMap(
                (WorkContext w, Pair<UserAccount, Movie> p) -> p.getSecond().getMainLandscapeImage(p.getFirst().user)));
        movieInfo = FlowKt.combineAttributes(new Observable[]{taggedEntities, ExploreParams.paramsFlow}, FlowStrategies.ASYNC,
                (WorkContext w, List<? extends Loaded<?>> list) -> {
                    // Index 0 is the account/movie pair, index 1 the explore params.
                    Pair<UserAccount, Movie> pair = (Pair<UserAccount, Movie>) list.get(0).value;
                    ExploreParams params = (ExploreParams) list.get(1).value;
                    ExploreFeedViewModel ret = new ExploreFeedViewModel(pair.getFirst(),
                            new ExploreFeed(ExploreFeed.ExploreType.MOVIE, pair.getSecond().getUid()), params);
                    ret.refresh(getContext(), 5);
                    return ret;
                }).toFlow();
    }

    @Override
    public void onInitialize(Bundle args) {
        int activePage = 0;
        if (args != null && args.containsKey(EXTRA_MOVIE_UID)) {
            Movie movie = (Movie) Movie.Companion.getInstance(args.getString(EXTRA_MOVIE_UID));
            AccountManager accountManager = AccountManager.instance;
            if (accountManager == null) {
                throw new NotInitializedException(AccountManager.class);
            }
            // The pair follows the active account, with the movie fixed.
            taggedEntities.setSource(FlowKt.combineAttributesDefault(
                    new Observable[]{accountManager.data.activeUser, ConstantValueState.of(movie)},
                    (WorkContext w, List<? extends Loaded<?>> list) -> new Pair<>((UserAccount) list.get(0).value, movie)));
            activePage = args.getInt(EXTRA_ACTIVE_PAGE, 0);
            scrollToDetails = args.getBoolean(EXTRA_SCROLL_TO_DETAILS, false);
        }
        // Page 0: the movie's info; page 1: the movie's reviews
        ExploreToolbarItem infoPage = new ExploreToolbarItem(this);
        infoPage.titleBase.setValue(ViewUtils.getString(StringResources2.everyfad_info));
        List<BaseTabbedStackItem.TabInfo<?>> tabs = CollectionsKt.listOf(infoPage,
                new ReviewsPage(ReviewsViewModel.Companion.create(getContext(), taggedEntities.mapTo(WatchActionFactory.INSTANCE))));
        tabsSource.setValue(new BaseTabbedStackItem.TabsState(tabs, Math.min(Math.max(activePage, 0), tabs.size() - 1), false, false));
    }

    /**
     * The info page's list, with the movie's floating button at its bottom end, above the navigation bar (as the
     * profile screen holds its button): the movie's watched row, a tap following the watch preference and a long press
     * opening its viewings.
     */
    @Override
    public ExploreFeedView<MovieDetailsAdapter, ExploreBlockLoader> createExploreView() {
        ExploreFeedView<MovieDetailsAdapter, ExploreBlockLoader> view = super.createExploreView();
        EntityActionButton button = EntityActionButton.FACTORY.acquire(getContext());
        button.getEntity().setSource(entityStates);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        ViewUtils.bind(button, stack.container.getNavigationBarHeight(), new FabMarginUpdater(params));
        view.container.addView(button, params);
        return view;
    }

    public static final class Companion {
        /** The arguments that open the movie with this uid. */
        public Bundle createArguments(String movieUid) {
            Bundle args = new Bundle();
            args.putString(EXTRA_MOVIE_UID, movieUid);
            return args;
        }

        public Bundle createArgs(Movie movie) {
            return createArguments(movie.getUid());
        }
    }
}
