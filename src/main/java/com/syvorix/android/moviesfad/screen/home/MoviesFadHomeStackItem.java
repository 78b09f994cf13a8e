/*
 * Builds the app's tabbed home screen. The constructor gets the current user and a selection
 * manager from application components, then creates one tab per Tab constant in declaration order.
 * The toolbar gets a banner ad driven by logged-in state, plus a search action that opens the
 * search screen; destroying the toolbar disables the ad and drops the references. A back press
 * with a non-empty selection opens a deselect dialog, and create() starts the setup activity until
 * the setup wizard preference records completion. Missing application components throw
 * ComponentMissingException.
 */
package com.syvorix.android.moviesfad.screen.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.moviesfad.SetupActivity;
import com.syvorix.android.moviesfad.screen.MoviesFadSearchStackItem;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core2.CoreApplication;
import app.resources.SelectionManager;
import app.ui.binding.ImageBindings;
import app.ui.gallery.SelectionToolbar;
import app.ads.banner.AdContainerView;
import app.ads.banner.AdMobBannerView;
import app.explore.ExploreBlock2;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.ToolbarContainer;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.MatrixImageView;
import app.ui.widget.WrappedViewLayout;
import app.pager.parallax.ParallaxViewPager;
import app.movie.util.MovieEntityRepository;
import app.movies.explore.ComingSoonBlock;
import app.movies.explore.ConsumedMoviesTab;
import app.movies.explore.ExploreMoviesBlock;
import app.common.android.movies.home.tabs.ExploreTab;
import app.movies.explore.InTheatersBlock;
import app.common.android.movies.home.tabs.ReleasesTab;
import app.movies.explore.SuggestedMoviesTab;
import app.movies.explore.WatchlistStackItem;
import app.ui.util.Dimens;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication;
import app.dataflow.Field2;
import app.data.async.Retryable;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import data.result.transform.FlowKt;

import app.util.ViewUtils;

import app.util.SetUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class MoviesFadHomeStackItem extends BaseTabbedStackItem {
    /**
     * Assigned in doCreateToolbarView and set back to null in onDestroyToolbar.
     */
    public AdMobBannerView searchAd;

    public final Observable<UserAccount> user;
    /**
     * The same manager goes to the tabs, the selection toolbar and back handling, so all of them
     * see one selection.
     */
    public final SelectionManager exploreSettings;

    public MoviesFadHomeStackItem(StackManager layoutStackManager) {
        super(layoutStackManager, false);
        AccountManager accountManager = AccountManager.instance;
        // Application components are static instances that can be unset. Without one the
        // constructor throws instead of building a screen with no user source.
        if (accountManager == null) {
            throw new BaseApplication.ComponentMissingException(AccountManager.class);
        }
        user = accountManager.data.currentUser;
        app.ui.explore.BaseApplication appComponents = app.ui.explore.BaseApplication.instance;
        if (appComponents == null) {
            throw new BaseApplication.ComponentMissingException(app.ui.explore.BaseApplication.class);
        }
        // Created once per screen instance and kept for its lifetime.
        exploreSettings = appComponents.createComponent();
        MutableObservable<BaseTabbedStackItem.TabsState> tabsState = this.tabsSource;
        // Tabs are built from Tab.values(), so the order of the enum constants is the order of the
        // tabs.
        Tab[] tabs = Tab.values();
        ArrayList list = new ArrayList<>(tabs.length);
        for (Tab tab : tabs) {
            Context context = getContext();
            list.add(tab.createTab(context, user, exploreSettings));
        }
        // The finished tab list is published through the inherited tabsSource observable.
        tabsState.setValue(new BaseTabbedStackItem.TabsState(list, 2, true, false));
    }

    @Override
    public boolean onBackPressed() {
        SelectionManager selectionManager = exploreSettings;
        if (selectionManager != null) {
            Context context = getContext();
            boolean closed;
            // With at least one selected entity, the press shows the deselect dialog and is
            // consumed. Only an empty selection falls through to the superclass.
            if (selectionManager.selectedEntities.getValue().isEmpty()) {
                closed = false;
            } else {
                selectionManager.showDeselectDialog(context, null);
                closed = true;
            }
            if (closed) {
                return true;
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void create() {
        super.create();
        // Reads a private (mode 0) preferences file. While setup_completed is missing or false,
        // every create call starts the setup activity again.
        if (!BaseApplication.get().getSharedPreferences("lib::setup_wizard", 0).getBoolean("setup_completed", false)) {
            getContext().startActivity(new Intent(getContext(), SetupActivity.class));
        }
    }

    @Override
    public ToolbarStatusHolder doCreateToolbarView() {
        ToolbarStatusHolder toolbarContainer = super.doCreateToolbarView();
        Context context = getContext();
        app.ui.explore.BaseApplication appComponents = app.ui.explore.BaseApplication.instance;
        if (appComponents == null) {
            throw new BaseApplication.ComponentMissingException(app.ui.explore.BaseApplication.class);
        }
        // The field itself, not its current value, is handed to the banner.
        Field2<Boolean> showAds = appComponents.loggedInState;
        AdMobBannerView adView = new AdMobBannerView(context, "ca-app-pub-0000000000000000/0000000000", showAds);
        ViewUtils.setPaddingAll(adView.getInner(), Dimens.smallSpacing);
        // Kept so onDestroyToolbar can disable this banner later.
        searchAd = adView;
        toolbarContainer.getWrappedView().addView(searchAd);
        ToolbarContainer wrappedView = toolbarContainer.getWrappedView();
        Toolbar toolbar = wrappedView.getToolbar();
        // The search item's id is reused in the click handler to find the view the toolbar shows
        // for this item.
        MenuItem item = toolbar.getMenu().add(0, fema.moviesfad.R.id.search, 1, android.R.string.search_go);
        item.setIcon(fema.moviesfad.R.drawable.ic_search_white_24dp);
        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
        item.setShowAsAction(1);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                FrameLayout layout = toolbarContainer;
                // The item's view is looked up by the item id, and its view ids are passed to
                // launchItem along with the search screen class.
                View view = layout.findViewById(menuItem.getItemId());
                DesignApplication navigator = DesignApplication.instance;
                if (navigator == null) {
                    throw new BaseApplication.ComponentMissingException(DesignApplication.class);
                }
                Context itemContext = MoviesFadHomeStackItem.this.getContext();
                navigator.launchItem(itemContext, MoviesFadSearchStackItem.class, null, 0, ViewIdUtils.collectViewIds(view), null);
                return true;
            }
        });
        return toolbarContainer;
    }

    @Override
    public void onDestroyToolbar(ToolbarStatusHolder toolbarContainer) {
        AdContainerView adView = searchAd;
        if (adView != null) {
            // The ad is disabled before the reference is dropped.
            adView.disable();
        }
        searchAd = null;
        // The inherited drawer toggle is cleared together with the ad.
        drawerToggle = null;
    }

    public WrappedViewLayout<? extends MatrixImageView> newHeroImage() {
        WrappedViewLayout<? extends MatrixImageView> heroImage = super.createHeroView();
        View wrappedView = heroImage.getWrappedView();
        // The cast assumes the hero's wrapped view is an ImageView.
        ImageView view = (ImageView) wrappedView;
        MovieEntityRepository movieRepository = BaseApplication.get().getInterface(MovieEntityRepository.class);
        if (movieRepository == null) {
            throw new BaseApplication.ComponentMissingException(MovieEntityRepository.class);
        }
        // The hero image gets its defaults from the movie repository's images. A missing
        // repository throws, as the other component lookups do.
        ImageBindings.setImageDefaults(view, ((MovieEntityRepository) movieRepository).images, null, 2);
        return heroImage;
    }

    @Override
    public ParallaxViewPager createViewPager() {
        Context context = getContext();
        ParallaxViewPager viewPager = new ParallaxViewPager(context);
        viewPager.setPageMargin(Dimens.pageMargin);
        return viewPager;
    }

    @Override
    public void onInitialize(Bundle args) {}

    @Override
    public ToolbarStatusHolder createToolbar() {
        Context context = getContext();
        // The toolbar shares the screen's selection manager, so it reflects the same selection as
        // the tabs and back handling.
        return new SelectionToolbar(context, exploreSettings);
    }

    @Override
    public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
        // newHeroImage calls super.createHeroView rather than this override, so the delegation
        // does not recurse.
        return newHeroImage();
    }

    @Override
    public ToolbarStatusHolder createToolbarView() {
        return super.createToolbarView();
    }

    /**
     * Each constant builds one tab for the home screen. Their declaration order is the on-screen
     * order of the tabs.
     */
    public enum Tab {
        WATCHLIST {
            @Override
            public BaseTabbedStackItem.TabInfo createTab(Context context, Observable<? extends UserAccount> user, SelectionManager selectionManager) {
                return new WatchlistStackItem(user);
            }
        },
        RECENTLY_WATCHED {
            @Override
            public BaseTabbedStackItem.TabInfo createTab(Context context, Observable<? extends UserAccount> user, SelectionManager selectionManager) {
                return new ConsumedMoviesTab(user);
            }
        },
        EXPLORE {
            @Override
            public BaseTabbedStackItem.TabInfo createTab(Context context, Observable<? extends UserAccount> user, SelectionManager selectionManager) {
                return new ExploreTab(context, user, selectionManager);
            }
        },
        IN_THEATERS {
            @Override
            public BaseTabbedStackItem.TabInfo createTab(Context context, Observable<? extends UserAccount> user, SelectionManager selectionManager) {
                CoreApplication coreApplication = CoreApplication.instance;
                if (coreApplication == null) {
                    throw new BaseApplication.ComponentMissingException(CoreApplication.class);
                }
                // The in-theaters source is derived from the application's locale tag through
                // InTheatersBlock.
                Retryable inTheaters = coreApplication.getLocaleTag().mapTo(InTheatersBlock.INSTANCE);
                String title = ViewUtils.getString(fema.moviesfad.R.string.everyfad_in_theaters);
                return new ExploreMoviesBlock(user, selectionManager, inTheaters, title, false);
            }
        },
        COMING_SOON {
            @Override
            public BaseTabbedStackItem.TabInfo createTab(Context context, Observable<? extends UserAccount> user, SelectionManager selectionManager) {
                CoreApplication coreApplication = CoreApplication.instance;
                if (coreApplication == null) {
                    throw new BaseApplication.ComponentMissingException(CoreApplication.class);
                }
                // Same pattern as IN_THEATERS, mapped through ComingSoonBlock instead.
                Retryable comingSoon = coreApplication.getLocaleTag().mapTo(ComingSoonBlock.INSTANCE);
                String title = ViewUtils.getString(fema.moviesfad.R.string.everyfad_coming_soon);
                return new ExploreMoviesBlock(user, selectionManager, comingSoon, title, false);
            }
        },
        RELEASES {
            @Override
            public BaseTabbedStackItem.TabInfo createTab(Context context, Observable<? extends UserAccount> user, SelectionManager selectionManager) {
                return new ReleasesTab(user, selectionManager);
            }
        },
        TRENDING {
            @Override
            public BaseTabbedStackItem.TabInfo createTab(Context context, Observable<? extends UserAccount> user, SelectionManager selectionManager) {
                ExploreBlockType.StaticExploreBlockType type = ExploreBlockType.StaticExploreBlockType.TRENDING;
                LinkedHashSet set = SetUtils.set(Movie.Companion.getEntityTypeUid());
                // The trending block is restricted to the movie entity type uid, and the block
                // value is wrapped as an observable for ExploreMoviesBlock.
                Observable trendingBlock = FlowKt.attributeOfValue(new ExploreBlock2(type, set, null));
                String title = ViewUtils.getString(fema.moviesfad.R.string.everyfad_trending);
                return new ExploreMoviesBlock(user, selectionManager, trendingBlock, title, false);
            }
        },
        SUGGESTED {
            @Override
            public BaseTabbedStackItem.TabInfo createTab(Context context, Observable<? extends UserAccount> user, SelectionManager selectionManager) {
                // This tab ignores the context, user and selection manager.
                return new SuggestedMoviesTab();
            }
        };

        /**
         * Called once per constant from the constructor, each time with the same user observable
         * and selection manager.
         */
        public abstract BaseTabbedStackItem.TabInfo<?> createTab(Context context, Observable<? extends UserAccount> user, SelectionManager selectionManager);
    }
}
