/*
 * Base for a tabbed detail screen that shows one entity beside an explore feed. The entity arrives
 * in taggedEntities, paired with the account it belongs to. entityStates maps that pair through
 * UserTagMapper, and the constructor binds the toolbar colour to the result. createExploreView
 * builds a vertical recycler with a movie details adapter and an explore block loader, and its
 * refresher reads the current pair to decide whether to reload. The selection manager made at
 * construction is passed to the toolbar, the adapter and the loader, so all three share it.
 */
package com.syvorix.android.everyfad.screen.infoWithExplore;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import app.account.UserAccount;
import app.account.UserTagMapper;
import app.core2.TaggedData;
import app.resources.SelectionManager;
import app.ui.gallery.SelectionToolbar;
import app.entity.Entity;
import app.ui.explore.ExploreBlockLoader;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreViewModel;
import explore.feed.ExploreFeedView;
import explore.feed.ExploreReloadCallback;
import app.movie.request.MovieGetRequest;
import app.consumed.filter.MovieDetailsAdapter;
import app.ui.util.Dimens;
import app.ui.list.LoadingAdapter;
import app.ui.list.PagedLoadAdapter;
import app.base2.BaseApplication;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.ui.stack2.StackManager;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import data.result.transform.FlowKt;

import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.Unit;

public abstract class EntityInfoWithExploreTabbedStackItem<E extends Entity, A extends PagedLoadAdapter, EA extends LoadingAdapter<View, ExploreViewModel, ExploreFeedViewModel>> extends BaseTabbedStackItem {

    /**
     * Created once per screen from the app component and handed to the selection toolbar, the
     * details adapter and the explore loader.
     */
    public final SelectionManager cacheSource;

    public final MutableObservable<Pair<UserAccount, E>> taggedEntities = FlowKt.emptyState();
    public final Observable<TaggedData<E>> entityStates = taggedEntities.mapTo(UserTagMapper.INSTANCE);

    public EntityInfoWithExploreTabbedStackItem(StackManager layoutStackManager) {
        super(layoutStackManager, false);
        // The component is a process-wide singleton; if it is not set yet, the constructor throws
        // MissingComponentException instead of going on with null.
        final app.ui.explore.BaseApplication component = app.ui.explore.BaseApplication.instance;
        if (component == null) {
            throw new BaseApplication.MissingComponentException(app.ui.explore.BaseApplication.class);
        }
        cacheSource = component.createComponent();

        toolbarColor.bindTo(ViewUtils.toViewValue(entityStates, getContext()));
    }

    @Override
    public ToolbarStatusHolder createToolbar() {
        return new SelectionToolbar(getContext(), cacheSource);
    }

    @Override
    public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
        final WrappedViewLayout<? extends MatrixImageView> ret = super.createHeroView();
        ret.getWrappedView().verticalSpacing.setValue(Dimens.DP64);
        return ret;
    }

    public ExploreFeedView<A, EA> createExploreView() {
        final PaddedRecyclerView view = new PaddedRecyclerView(getContext());
        view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Requires this screen to be a MovieStackItem, since any other subclass makes this cast
        // throw ClassCastException. The entity states, ratings, movie info and context are all
        // read from it.
        final MovieStackItem item = (MovieStackItem) this;
        final MovieDetailsAdapter adapter = new MovieDetailsAdapter(
                view,
                item.entityStates,
                kotlin.collections.SetsKt.plus(MovieStackItem.PRIMARY_SECTION, MovieStackItem.SECONDARY_SECTION),
                cacheSource
        );

        final ExploreFeedView ret = new ExploreFeedView<>(
                getContext(),
                item.additionalRatings,

                view,
                adapter,
                new ExploreBlockLoader(item.getContext(), cacheSource),

                item.movieInfo,
                true
        );
        // With no entity loaded yet, the refresh just ends. Otherwise the entity is cast to Movie,
        // so E must be Movie on this path, and the reloaded movie goes back to the feed through
        // ExploreReloadCallback.
        ret.setRefresher(() -> {
            final Pair<UserAccount, E> p = taggedEntities.getCurrent();
            if (p == null)
                ret.showRefreshed();
            else {
                new MovieGetRequest((Movie) p.getSecond()).execute(new ExploreReloadCallback(ret));
            }
            return Unit.INSTANCE;
        });
        return ret;
    }

    @Override
    public boolean isContentPersistent() {
        return false;
    }
}
