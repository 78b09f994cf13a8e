/*
 * A tab page that lists reviews from a ReviewsViewModel, which supplies both the list adapter and
 * the loading data source. When the view is created, it adds a banner over the list that moves to
 * follow the top of the row holding the banner's place; onDestroy disables that banner. The
 * toolbar gets a submenu with an English-posts toggle and one checkable item for each enabled sort
 * option, each synced both ways with ReviewSettings. The recycler view is a vertical linear list
 * whose spacing and padding come from DesignApplication.
 */
package app.review.ui;

import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;

import org.jetbrains.annotations.NotNull;

import app.ads.banner.AdMobBannerView;
import app.ads.banner.AdsState;
import app.base2.BaseApplication;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.core.ViewIds;
import app.dataflow.MutableField;
import app.explore.ExploreContext;
import app.explore.ExploreViewModel;
import app.menu.icons.InfiniteListTabItem;
import app.review.ui.ReviewSettings.SortOption;
import app.ui.list.GridSpacingDecoration;
import app.ui.list.LoadingAdapter;
import app.ui.theme.DesignApplication;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.ui.util.ViewIdUtils;
import app.ui.widget.PageFrame;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Shows a list of reviews. */
public final class ReviewsPage extends InfiniteListTabItem<ExploreContext, ExploreViewModel> {

    public final ReviewsViewModel adapter;

    public ReviewsPage(@NotNull ReviewsViewModel adapter) {
        // The view model's reviews feed the base infinite-list tab.
        super(adapter.reviews);
        this.adapter = adapter;
        titleBase.setValue(ViewUtils.getString(StringResources2.everyfad_reviews));
    }

    /** The banner of the list, kept so that onDestroy can disable it. */
    public AdMobBannerView banner;

    /**
     * The list, with the view model's banner over it: the banner follows showAds as the home screen's does, and
     * sits where its row in the list holds its place (hidden while the row is not there).
     */
    @Override
    public void onViewCreated(@NotNull View view) {
        // The base class builds the view first, and the banner is then added on top of it, which
        // assumes the view is a PageFrame.
        super.onViewCreated(view);
        app.ui.explore.BaseApplication appComponents = app.ui.explore.BaseApplication.instance;
        // Throws if the explore app component is not set, before any banner is made.
        if (appComponents == null) {
            throw new BaseApplication.ComponentMissingException(app.ui.explore.BaseApplication.class);
        }
        // The banner is given the logged-in state of the app components.
        banner = new AdMobBannerView(view.getContext(), "ca-app-pub-0000000000000000/0000000000", appComponents.loggedInState);
        ViewUtils.setPaddingAll(banner.getInner(), Dimens.smallSpacing);
        ((PageFrame) view).addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view model's ads state both supplies the row position and receives the banner.
        AdsState ads = adapter.presenter;
        // leftPadding holds the row's top (PositionedViewFactory binds it), counted from the content view: the frame's own offset is taken off
        ViewUtils.observe(banner, ads.leftPadding, (Function2<AdMobBannerView, Integer, Unit>) (b, top) -> {
            // Sums the Y of this view and each ancestor up to, but not including, the content
            // view, and does so on every update. Example: a frame at 56 inside a parent at 24
            // gives 80, so a row top of 300 moves the banner to 220.
            float offset = 0;
            for (View p = view; p != null && p.getId() != android.R.id.content; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                offset += p.getY();
            }
            // A null top means the row is not there, so the banner is hidden as INVISIBLE rather
            // than GONE and its translation is reset to zero.
            b.setVisibility(top == null ? View.INVISIBLE : View.VISIBLE);
            b.setTranslationY(top == null ? 0 : top - offset);
            return Unit.INSTANCE;
        });
        // Published after the observer is set up, so the view model receives a banner that already
        // follows the row.
        ads.currentBanner.setValue(banner);
    }

    @Override
    public void onDestroy() {
        // Null if the view was never created or onDestroy already ran; clearing the field
        // afterwards makes a repeated call do nothing.
        if (banner != null) {
            banner.disable();
        }
        banner = null;
    }

    @Override
    public void onPrepareMenu(@NotNull Context c, @NotNull Toolbar t, @NotNull Menu menu, int order) {
        final Toolbar toolbar = t;
        final MutableField<SortOption> sortOption = ReviewSettings.reviewSortOption;

        // Only enabled options get a menu item.
        final List<SortOption> opts = new ArrayList<>();
        for (SortOption s : SortOption.values()) {
            if (s.enabled) {
                opts.add(s);
            }
        }
        final int includeReviewsText = StringResources2.everyfad_include_reviews_in_english;
        final SubMenu sortMenu = menu.addSubMenu(order, 0, 0, StringResources2.everyfad_reviews_options);
        ViewUtils.setMenuIconTint(sortMenu.getItem(), DrawableIds.ic_sort_black_24dp, ColorScheme.DARK);
        sortMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Group dividers in menus are only available from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            sortMenu.setGroupDividerEnabled(true);
        }
        final MenuItem englishItem = sortMenu.add(0, ViewIds.postOptions_showPostInEnglish, 0, includeReviewsText);
        ViewUtils.setMenuIcon(englishItem, DrawableIds.ic_spoken_locales_black_24dp, null, 2);
        englishItem.setCheckable(true);
        // Tapping writes the preference, and the bind below sets the check mark from it, so the
        // item follows the stored value.
        englishItem.setOnMenuItemClickListener(EnglishToggleListener.INSTANCE);
        ViewUtils.bind(t, ReviewSettings.showEnglishPosts, new EnglishCheckedUpdater(englishItem));

        // Insertion-ordered map from each option to its menu item, passed to the listeners below.
        final Map<SortOption, MenuItem> items = new LinkedHashMap<>();

        int i = 0;
        for (SortOption s : opts) {
            // Each item gets a fresh view id and an order counting up from 0, so the items keep
            // the enum order.
            final MenuItem item = sortMenu.add(ViewIds.postOptions_sortGroup, ViewIdUtils.generateViewId(), i++, s.titleRes);
            items.put(s, item);
            ViewUtils.setMenuIcon(item, s.iconRes, null, 2);
            item.setOnMenuItemClickListener(new SortMenuClickListener(items, s, sortOption));
        }
        // An exclusive checkable group: checking one sort item unchecks the others.
        sortMenu.setGroupCheckable(ViewIds.postOptions_sortGroup, true, true);

        // Keeps the checked item in step with the stored sort option, including changes made
        // elsewhere.
        ViewUtils.bind(toolbar, sortOption, new MenuCheckListener(items, sortOption));
    }

    @NotNull
    @Override
    public LoadingAdapter<?, ExploreContext, ExploreViewModel> createAdapter(@NotNull Context context) {
        // The same data source as the second half of createAdapters.
        return adapter.dataSource;
    }

    @NotNull
    @Override
    public Pair<? extends RecyclerView.Adapter<?>, ? extends LoadingAdapter<?, ExploreContext, ExploreViewModel>> createAdapters(@NotNull Context context) {
        // The view model itself is the RecyclerView adapter, paired with its loading data source.
        return new Pair<>(adapter, adapter.dataSource);
    }

    @NotNull
    @Override
    public PaddedRecyclerView createRecyclerView(@NotNull Context context) {
        final PaddedRecyclerView rv = new PaddedRecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rv.setHasFixedSize(true);
        // With clipping turned off, children may draw beyond their own bounds.
        rv.setClipChildren(false);
        final DesignApplication design = DesignApplication.instance;
        // Both lookups throw if DesignApplication is not set up; the spacing decoration uses its
        // medium padding and the outer padding uses its large padding.
        if (design == null) {
            throw new BaseApplication.NotInitializedException(DesignApplication.class);
        }
        rv.addItemDecoration(new GridSpacingDecoration(design.mediumPadding, Dimens.DP16));
        final DesignApplication paddingSource = DesignApplication.instance;
        if (paddingSource == null) {
            throw new BaseApplication.NotInitializedException(DesignApplication.class);
        }
        ViewUtils.setPaddingAll(rv, paddingSource.largePadding);
        return rv;
    }
}
