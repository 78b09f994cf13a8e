/*
 * Builds a scrollable screen for composing a custom explore query: a title, the filter controls
 * from a FilterAggregator, a sort row with a spinner of sorters and a trending toggle button, a
 * list of underlined tip links, and a floating button that starts the explore. The constructor
 * builds the SorterState and FilterAggregator from the same SearchFilters and the signed-in user's
 * stream, so it must run after AccountManager is initialized or it throws. createView then binds
 * views to that shared state. Click handling is done by separate listener classes, each given this
 * item.
 */
package com.syvorix.android.everyfad.screen.customExploreCreator;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;
import com.syvorix.android.femaentities.entities.User;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.account.AccountManager;
import app.filter.display.SearchFilters;
import app.filter.ui.FilterAggregator;
import app.sorting.sorter.Sorter;
import app.sorting.sorter.SorterState;
import app.explore.creator.ExploreButtonListener;
import app.explore.creator.NameSelector;
import app.explore.creator.SortIconMapper;
import app.explore.creator.SpinnerSelectionListener;
import app.explore.creator.Tip;
import app.explore.creator.TipClickListener;
import app.explore.creator.ToggleClickListener;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.stack2.StackManager;
import app.ui.widget.MatrixImageView;
import app.ui.widget.WrappedViewLayout;
import app.pager.parallax.PaddedScrollView;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.list.ItemListAdapter;
import app.base2.BaseApplication.NotInitializedException;
import app.dataflow.Field2;
import view.binding.ViewBindingsKt;
import app.data.async.Observable;
import app.dataflow.operators.SelectByFlag;

import app.util.ViewUtils;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.util.ViewStyles;
import app.ui.widget.InfoSectionBase;
import app.filter.ui.FilterViewExtensionsKt;

import java.util.ArrayList;

/**
 * Abstract base whose public fields the subclasses and listeners read; filterValues and
 * exploreStore are the same objects as sortState and filterPresenter, so a change made through one
 * name shows through the other.
 */
public abstract class CustomExploreCreatorStackItem extends BaseStackItem {
    @NonNull
    public final SearchFilters exploreContext;
    @NonNull
    public final String title;
    @NonNull
    public final Observable<User> userStream;
    @NonNull
    public final SorterState sortState;
    @NonNull
    public final FilterAggregator filterPresenter;
    /**
     * Tips to render as link rows. createView reads this list when it builds the view, so tips
     * added later appear only when the view is built again.
     */
    @NonNull
    public final ArrayList<Tip> items = new ArrayList<>();
    /** items, sortState and filterPresenter under the names the subclasses read. */
    @NonNull
    public final ArrayList<Tip> tips = items;
    @NonNull
    public final SorterState filterValues;
    @NonNull
    public final FilterAggregator exploreStore;

    /**
     * @param layoutStackManager the stack manager
     * @param exploreContext     the initial explore context
     * @param title              the title shown above the options
     */
    public CustomExploreCreatorStackItem(@NonNull final StackManager layoutStackManager, @NonNull final SearchFilters exploreContext, @NonNull final String title) {
        super(layoutStackManager);
        this.exploreContext = exploreContext;
        this.title = title;
        // AccountManager.instance is a static that can still be null; throwing
        // NotInitializedException here stops the item from being built without a user stream.
        final AccountManager accountManager = AccountManager.instance;
        if (accountManager == null) {
            throw new NotInitializedException(AccountManager.class);
        }
        userStream = accountManager.data.user;
        // The sort state starts from the explore context; ItemValueGetter, which maps a SorterSet
        // to its popularitySorter, is passed in as the sorter picker.
        sortState = new SorterState(exploreContext, ItemValueGetter.INSTANCE);
        // 60 is the mask of the arguments left at their default values
        filterPresenter = new FilterAggregator(userStream, exploreContext, null, null, false, false, 60);
        // Same references as sortState and filterPresenter, not new objects.
        filterValues = sortState;
        exploreStore = filterPresenter;
        // The item's top offset follows the stack container's small top padding, matching the
        // small-padding mode the scroll view turns on in createView.
        targetVisualTop.bindTo(stack.container.getSmallTargetVisualTopPadding());
    }

    /**
     * Nothing is read from the arguments; all state comes from the constructor.
     */
    @Override
    public void onInitialize(@Nullable final Bundle args) {
    }

    /**
     * Builds a new tree on each call: a scroll view that fills the viewport and holds one vertical
     * LinearLayout. The order of the addView calls is the top-to-bottom order on screen.
     */
    @NonNull
    @Override
    public View createView() {
        final PaddedScrollView scrollView = new PaddedScrollView(getHostContext());
        scrollView.setUseSmallTopPadding(true);
        scrollView.setApplyDefaultBehaviorInLayoutManager(true);
        scrollView.setFillViewport(true);
        final LinearLayout layout = new LinearLayout(getHostContext());
        layout.setClipChildren(false);
        final LayoutTransition transition = new LayoutTransition();
        // CHANGING is off by default in LayoutTransition; turning it on also animates children
        // that move or resize when a sibling changes, such as when a tip row's visibility flips.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        layout.setLayoutTransition(transition);
        // Rounds the layout's corners, then flattens the bottom two so only the top edge is
        // rounded.
        final ItemBackgroundDrawable corners = ViewUtils.roundedCorners(layout);
        corners.setBottomLeftRadius(0f);
        corners.setBottomRightRadius(0f);
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout);
        final TextView titleTV = new TextView(getHostContext(), null, android.R.attr.textAppearanceLarge);
        ViewStyles.applyTextStyle(titleTV, null, 1);
        titleTV.setText(title);
        titleTV.setPadding(Dimens.DP16, Dimens.DP16, Dimens.DP16, Dimens.DP8);
        layout.addView(titleTV);
        // The filter controls come from the presenter built in the constructor, so they work on
        // the same filter state this item holds.
        layout.addView(filterPresenter.buildLayout(getHostContext()));
        layout.addView(new Space(getHostContext()), LinearLayout.LayoutParams.MATCH_PARENT, Dimens.DP16);
        final LinearLayout sortSelector = new LinearLayout(getHostContext());
        sortSelector.setGravity(Gravity.CENTER_VERTICAL);
        ViewUtils.setHorizontalPadding(sortSelector, Dimens.DP16);
        final Drawable sortDrawable = getHostContext().getResources().getDrawable(DrawableIds.ic_sort_black_24dp);
        final String sortByText = ViewUtils.getString(StringResources2.everyfad_sorter_sort_by);
        final ImageView sortIcon = InfoSectionBase.createIconView(getHostContext(), sortDrawable, true, sortByText);
        // Long press is turned off on the icon; the same text is already shown in the label beside
        // it.
        sortIcon.setLongClickable(false);
        final LinearLayout sortIconAndLabel = new LinearLayout(getHostContext());
        sortIconAndLabel.setGravity(Gravity.CENTER_VERTICAL);
        sortIconAndLabel.addView(sortIcon);
        final TextView sortLabel = new TextView(getHostContext());
        ViewStyles.applyTextStyle(sortLabel, null, 1);
        ViewUtils.setHorizontalPadding(sortLabel, Dimens.DP8);
        sortLabel.setTypeface(Typeface.DEFAULT_BOLD);
        sortLabel.setText(sortByText);
        sortIconAndLabel.addView(sortLabel);
        sortSelector.addView(sortIconAndLabel);
        final Spinner spinner = new Spinner(getHostContext());
        // The spinner lists sortState.sortedSorters, with NameSelector passed to the adapter for
        // each item.
        final ItemListAdapter sorterAdapter = new ItemListAdapter<>(sortState.sortedSorters, getHostContext(), android.R.layout.simple_spinner_item, NameSelector.INSTANCE);
        sorterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(sorterAdapter);
        // SpinnerSelectionListener is given this item and the adapter, so a selected position can
        // be matched to a sorter in the adapter's items.
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, sorterAdapter));
        final Sorter selectedSorter = sortState.sortOrderState.getValue();
        // Preselects the current sorter. If that sorter is not among the adapter's items, indexOf
        // returns -1.
        spinner.setSelection(sorterAdapter.currentItems.indexOf(selectedSorter));
        // Width 0 with weight 1 lets the spinner take all the space left between the label and the
        // trending button.
        sortSelector.addView(spinner, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        final ImageButton trendingButton = new ImageButton(getHostContext());
        trendingButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FilterViewExtensionsKt.finishButton(trendingButton);
        ViewStyles.applyImageTint(trendingButton, null, 1);
        // The trending button is enabled only while trendingVisible is set. When disabled it
        // drops to alpha 0.4; its icon follows trendingVisible through SortIconMapper.
        final Field2 trendingEnabled = sortState.trendingVisible.isNotNull();
        ViewBindingsKt.bindEnabled(trendingButton, trendingEnabled);
        ViewBindingsKt.bindAlpha(trendingButton, trendingEnabled.map(new SelectByFlag(1f, 0.4f)), true);
        ViewBindingsKt.bindImageResource(trendingButton, sortState.trendingVisible.map(SortIconMapper.INSTANCE));
        trendingButton.setOnClickListener(new ToggleClickListener(this));
        // The trending button is a fixed 40dp square at the end of the row.
        sortSelector.addView(trendingButton, Dimens.DP40, Dimens.DP40);
        layout.addView(sortSelector);
        layout.addView(new Space(getHostContext()), LinearLayout.LayoutParams.MATCH_PARENT, Dimens.DP16);
        // One row for each tip in items at this moment; with an empty list no rows are added, and
        // the flexible spacer follows the sort row's gap directly.
        for (Tip tip : items) {
            final Context tipContext = getHostContext();
            final TextView tipView = new TextView(tipContext);
            // Visibility is bound to tip.visible, so a row can show or hide without the view being
            // rebuilt.
            ViewBindingsKt.bindVisibility(tipView, tip.visible);
            final SpannableString tipText = new SpannableString(tip.text);
            // The underline covers the whole text, from index 0 to its length.
            tipText.setSpan(new UnderlineSpan(), 0, tipText.length(), 0);
            ViewStyles.applyClickableForeground(tipView, null, 1);
            tipView.setText(tipText);
            tipView.setGravity(Gravity.CENTER_VERTICAL);
            // TipClickListener gets the tip and the same context used to build this row.
            tipView.setOnClickListener(new TipClickListener(tip, tipContext));
            tipView.setTextColor(ColorUtils.getLinkTextColor(tipContext));
            tipView.setMinHeight(Dimens.DP40);
            ViewUtils.setHorizontalPadding(tipView, Dimens.DP16);
            layout.addView(tipView);
        }
        // This spacer and the last one both have weight 1 and height 0, so when fillViewport
        // stretches the layout they split the spare height equally and the explore button sits
        // midway in it.
        addSpacer(layout, Dimens.DP16);
        final FloatingActionButton exploreButton = new FloatingActionButton(getHostContext());
        exploreButton.setSize(FloatingActionButton.SIZE_NORMAL);
        exploreButton.setImageResource(DrawableIds.ic_play_arrow_black_24dp);
        // White icon tint over the theme's accent color background.
        exploreButton.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
        exploreButton.setBackgroundColor(ColorUtils.getAccentColor(exploreButton.getContext()));
        // ExploreButtonListener is given both the button and this item.
        exploreButton.setOnClickListener(new ExploreButtonListener(exploreButton, this));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        layout.addView(exploreButton, lp);
        addSpacer(layout, Dimens.DP32);
        return scrollView;
    }

    /**
     * Adds a flexible spacer: zero height with weight 1, so it takes a share of any extra height,
     * while topMargin is a fixed minimum gap. For example, DP16 still leaves 16dp when there is no
     * spare height.
     */
    public final void addSpacer(@NonNull final LinearLayout layout, final int topMargin) {
        final Space sp = new Space(getHostContext());
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        lp.topMargin = topMargin;
        layout.addView(sp, lp);
    }

    @Override
    public boolean isContentPersistent() {
        return false;
    }

    /**
     * Builds a new hero view through BaseStackItem's createHeroView, not the override below, and
     * applies the same image setup as that override.
     */
    @Override
    public View newPrimaryView() {
        final WrappedViewLayout<? extends MatrixImageView> heroView = super.createHeroView();
        final View wrappedView = heroView.getWrappedView();
        ViewUtils.configureImage((ImageView) wrappedView, null, null, 3);
        return heroView;
    }

    @Override
    public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
        final WrappedViewLayout<? extends MatrixImageView> heroView = super.createHeroView();
        final View wrappedView = heroView.getWrappedView();
        ViewUtils.configureImage((ImageView) wrappedView, null, null, 3);
        return heroView;
    }
}
