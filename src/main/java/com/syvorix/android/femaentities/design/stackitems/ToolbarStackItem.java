/*
 * Builds the toolbar that is a stack screen's secondary view and makes it follow the content view.
 * newContentView runs createView with creatingView set, then binds scroll, visualTop,
 * pagerPosition and pageCount to the view's providers. Each bind method throws while creatingView
 * is true, so binding waits until createView has returned. createToolbarView builds a
 * ToolbarContainer with a drawer toggle or a back arrow and wraps it in a ToolbarStatusHolder.
 * bindToolbarData then chains these fields into its translations, colors, scrim alpha and
 * elevation. The linearized-drawer listener added in the constructor is removed in destroy.
 */
package com.syvorix.android.femaentities.design.stackitems;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewpager.widget.ViewPager;

import app.dataflow.Field2;
import app.dataflow.FieldFactory;
import app.dataflow.WritableField;
import view.binding.ViewBindings;
import app.dataflow.field.ObservableField;
import f.a.c.observer.ChangeListener;
import app.dataflow.operators.ParcelUtil;
import data.result.transform.FlowKt;
import fema.moviesfad.R;
import app.ui.theme.ResourceIds;
import app.ui.theme.ScrollProvider;
import app.ui.util.ViewStyles;
import app.ui.theme.VisualTopProvider;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.ui.widget.AlphaColorFunction;
import app.ui.widget.NegativeMinFunction;
import app.ui.widget.OffsetInterpolator;
import app.ui.widget.PositiveOrFlagFunction;
import app.ui.widget.ScaledValueCalc;
import app.ui.widget.ScrimInsetsLayout;
import app.ui.widget.SquareCalc;
import app.ui.widget.SumCalc;
import app.ui.widget.ToolbarContainer;
import app.ui.widget.ToolbarOffsetCalculator;
import app.ui.widget.ToolbarProgressCalc;
import app.ui.widget.ToolbarStatusHolder;
import app.pager.parallax.ParallaxViewPager;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.base2.BaseApplication;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import kotlin.collections.CollectionsKt;

import unnamed.ListSumCalculator;
import unnamed.ListWeightCalculator;

/**
 * Stack screen whose secondary view is a toolbar ({@link ToolbarStatusHolder} wrapping a {@link ToolbarContainer}).
 * <p/>
 * When the content view implements {@link VisualTopProvider} and/or {@link ScrollProvider}, the
 * {@link ToolbarStackItem#visualTop} and {@link ToolbarStackItem#scroll} fields are bound to it, so the toolbar
 * follows the content. When only one of the two is implemented, the other field is bound to the same value.
 * A {@link ParallaxViewPager} content view also drives {@link ToolbarStackItem#pagerPosition} and
 * {@link ToolbarStackItem#pageCount}.
 */
public abstract class ToolbarStackItem<C extends View, H extends View> extends StackScreen {

    /**
     * Static, so it is loaded once through the application instance when the class initialises and
     * is shared by every back-navigation toolbar.
     */
    public static final Drawable backArrowIcon = BaseApplication.getInstance().getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);

    /**
     * Non-null only after setupDrawerToggle, and set back to null in onDestroyToolbar.
     */
    public ActionBarDrawerToggle drawerToggle;

    /**
     * When the left drawer becomes linearized, the drawer indicator is hidden. While no toggle
     * exists the listener does nothing.
     */
    public final ChangeListener<Boolean> toolbarVisibilityListener = (prevLinearized, linearized) -> {
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(!linearized);
        }
    };

    /**
     * Read once at construction from the context's primary dark color. It is the color input of
     * the toolbar background.
     */
    public WritableField<Integer> toolbarColor = FieldFactory.wrapValue(ColorUtils.getPrimaryDarkColor(getContext()));

    /**
     * All four start null until bound to the content. createToolbarView maps a null value to 0
     * before using it.
     */
    public WritableField<Float> scroll = new ObservableField<>(null);
    public WritableField<Float> visualTop = new ObservableField<>(null);
    public WritableField<Float> pagerPosition = new ObservableField<>(null);
    public WritableField<Integer> pageCount = new ObservableField<>(null);

    /**
     * Passed as the first input of onlyMinimumHeight in bindToolbarData.
     */
    public WritableField<Boolean> keepToolbarVisible = new ObservableField<>(Boolean.FALSE);
    public WritableField<Boolean> hasViewsBelowToolbar = new ObservableField<>(Boolean.FALSE);
    /**
     * Assigned in the constructor because it wraps a value from stack.container.
     */
    public WritableField<Integer> targetVisualTop;
    /** Height of the views the toolbar container adds below the toolbar; bound when the toolbar is built. */
    public WritableField<Integer> additionalToolbarHeight = new ObservableField<>(0);

    public ToolbarStackItem(StackManager manager) {
        super(manager);
        targetVisualTop = FieldFactory.wrapField(stack.container.getTargetVisualTopPadding());
        stack.container.getIsLinearizedLeft().listenerSet().addListener(toolbarVisibilityListener);
    }

    @Override public void onConfigChanged(Configuration newConfig) {
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    public boolean creatingView = false;

    /**
     * The finally block resets creatingView even when createView throws. onContentAttached is
     * skipped for a null view.
     */
    @Override public C newContentView() {
        creatingView = true;
        C v;
        try {
            v = createView();
        } finally {
            creatingView = false;
        }
        if (v != null) onContentAttached(v);
        return v;
    }

    /**
     * Called with the content view once createView has returned it; binds the toolbar fields to it
     * (onContentViewCreated).
     */
    @SuppressWarnings("unchecked")
    public void onContentAttached(View content) {
        onContentViewCreated((C) content);
    }

    public void onContentViewCreated(C v)
    {
        // Binding is refused while createView is running. The same guard appears in each bind
        // method.
        if (creatingView) throw new IllegalStateException();

        // When the view provides only one of the two values, the other field follows it. A view
        // that implements only VisualTopProvider also drives scroll through visualTop.
        boolean topProvider = v instanceof VisualTopProvider;
        if (topProvider) {
            VisualTopProvider p = (VisualTopProvider) v;
            bindVisualTop(p);
            if (!(v instanceof ScrollProvider)) scroll.bindTo(visualTop);
        }

        if (v instanceof ScrollProvider) {
            ScrollProvider p = (ScrollProvider) v;
            bindScroll(p);
            if (!topProvider) visualTop.bindTo(scroll);
        }

        // A ParallaxViewPager content also feeds pagerPosition and pageCount.
        if (v instanceof ParallaxViewPager) {
            ParallaxViewPager p = (ParallaxViewPager) v;
            bindPagerPosition(p);
        }

    }

    public void bindPagerPosition(ParallaxViewPager v) {
        if (creatingView) throw new IllegalStateException();
        // Rebinds both fields to the pager's own fields, so they follow page changes.
        pagerPosition.bindTo(v.getPagerPosition());
        pageCount.bindTo(v.getPageCount());
    }

    public void bindScroll(ScrollProvider v) {
        if (creatingView) throw new IllegalStateException();
        scroll.bindTo(v.getScroll());
    }

    public void bindVisualTop(VisualTopProvider v) {
        if (creatingView) throw new IllegalStateException();
        visualTop.bindTo(v.getVisualTop());
    }

    /**
     * Chains newSecondaryView to getNewSecondaryView, then doCreateToolbarView, then
     * createToolbarView. Subclasses can override at each step.
     */
    @Override public View newSecondaryView() {
        return getNewSecondaryView();
    }

    /**
     * The secondary view of this screen: its toolbar.
     */
    public View getNewSecondaryView() {
        return doCreateToolbarView();
    }

    /**
     * Creates the toolbar; subclasses extend it to add to the toolbar.
     */
    public ToolbarStatusHolder doCreateToolbarView() {
        return createToolbarView();
    }

    /**
     * Links the toolbar's tabs to the pages of the pager.
     */
    public void bindTabs(ParallaxViewPager v) {
        if (creatingView) throw new IllegalStateException();
        // secondaryView is null until the toolbar exists, in which case no tabs are linked.
        if (secondaryView != null && ((ToolbarStatusHolder) secondaryView).getWrappedView() != null)
            ((ToolbarStatusHolder) secondaryView).getWrappedView().setViewPager(v);
    }

    /**
     * Binds the page count to the pages of the pager's adapter.
     */
    public void bindPagerAdapter(ParallaxViewPager v) {
        if (creatingView) throw new IllegalStateException();
        // Binds only pageCount, unlike bindPagerPosition.
        pageCount.bindTo(v.getPageCount());
    }

    public abstract C createView();

    public ToolbarStatusHolder createToolbarView() {
        // The toolbar uses the dark action-bar overlay. Its popup theme switches between dark and
        // light with ViewStyles.darkThemeEnabled.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.ThemeOverlay_AppCompat_Dark_ActionBar);
        ToolbarContainer t = new ToolbarContainer(getContext(), themedContext);
        ViewUtils.observe(t, ViewStyles.darkThemeEnabled, (tool, darkTheme) -> {
            //noinspection ConstantConditions
            tool.getToolbar().setPopupTheme(darkTheme ? R.style.ThemeOverlay_AppCompat_Dark : R.style.ThemeOverlay_AppCompat_Light);
            return Unit.INSTANCE;
        });
        t.setApplyDefaultBehaviorInLayoutManager(true);

        // The drawer toggle is used only for the root screen of a container that has a left drawer
        // view. Every other screen gets the back arrow.
        if (isDrawerEnabled()) {
            setupDrawerToggle(t);
        } else {
            setupBackNavigation(t);
        }
        ToolbarStatusHolder toolbar = createToolbar();
        toolbar.setWrappedView(t);
        additionalToolbarHeight.bindTo(t.getAdditionalViewsHeight());
        // The scrim alpha falls back to 0.7 while visualTop is null.
        toolbar.setScrimAlphaBasedOnVisualTop(ParcelUtil.transformField(visualTop, v -> v == null ? 0.7f : v));

        // These mappings give 0 whenever a field is still unbound or null, so the calculators
        // below always get a number.
        Field2<Float> visualTopOrZero = visualTop.map(v -> v == null ? 0f : v);
        Field2<Float> scrollOrZero = scroll.map(v -> v == null ? 0f : v);
        Field2<Float> pagerPositionOrZero = pagerPosition.map(v -> v == null ? 0f : v);
        bindToolbarData(toolbar, targetVisualTop, visualTopOrZero, scrollOrZero, pagerPositionOrZero,
                hasViewsBelowToolbar, keepToolbarVisible, toolbarColor);

        return toolbar;
    }

    /**
     * Binds the toolbar's translation, background color, elevation and status to fields computed from
     * the given values and from the heights of the toolbar's wrapped view.
     */
    private void bindToolbarData(
            ToolbarStatusHolder toolbar,
            Field2<Integer> targetVisualTop,
            Field2<Float> visualTop,
            Field2<Float> scroll,
            Field2<Float> pagerPosition,
            Field2<Boolean> hasViewsBelowToolbar,
            Field2<Boolean> keepToolbarVisible,
            Field2<Integer> color) {

        ToolbarContainer wrappedView = toolbar.getWrappedView();

        // Used both as the amount added to the scroll adjustment target and as the parameter of
        // OffsetInterpolator.
        int dp16 = Dimens.DP16;

        // toolbarPadding is the holder's defaultVisibility field, and it feeds the sheet
        // translation, the progress and the elevation.
        Field2 toolbarPadding = toolbar.defaultVisibility();

        Field2<Integer> wrappedTotalHeight = wrappedView.getTotalHeight();
        // totalHeight combines the wrapped view's total height with the status bar scrim inset.
        Field2 totalHeight = FlowKt.plus(wrappedTotalHeight, toolbar.statusBarScrimInset);

        // Toolbar, tabs and additional-views heights go through ListSumCalculator(0). Mode 1 below
        // also takes keepToolbarVisible, and mode 2 takes the derived paddings.
        Field2 toolbarFullHeight = ParcelUtil.combineFields((java.util.List) CollectionsKt.listOf(new Field2[]{wrappedView.getToolbarHeight(), wrappedView.getTabsHeight(), wrappedView.getAdditionalViewsHeight()}), new ListSumCalculator(0));

        Field2<Integer> scrollBounce = FlowKt.plus(toolbarFullHeight, toolbar.statusBarScrimInset);

        Field2 onlyMinimumHeight = ParcelUtil.combineFields((java.util.List) CollectionsKt.listOf(new Field2[]{keepToolbarVisible, wrappedView.getToolbarHeight(), wrappedView.getTabsHeight(), wrappedView.getAdditionalViewsHeight()}), new ListSumCalculator(1));

        // Combines the minimum height with hasViewsBelowToolbar through PositiveOrFlagFunction.
        Field2 includesViewsBelow = ParcelUtil.combineTwoFields(onlyMinimumHeight, hasViewsBelowToolbar, PositiveOrFlagFunction.INSTANCE);

        Field2 toolbarTranslationPadding = ParcelUtil.combineFields((java.util.List) CollectionsKt.listOf(new Field2[]{onlyMinimumHeight, includesViewsBelow, toolbar.statusBarScrimInset}), new ListSumCalculator(2));

        // ListWeightCalculator is used in three modes: 0 here for the visible height, 1 for the
        // movable scroll padding, and 2 for the sheet translation.
        Field2 toolbarFullVisualHeight = ParcelUtil.combineFields((java.util.List) CollectionsKt.listOf(new Field2[]{toolbarTranslationPadding, targetVisualTop, visualTop, wrappedView.getAdditionalViewsHeight()}), new ListWeightCalculator(0));
        Field2 targetScrollMovableAmountPadding = ParcelUtil.combineFields((java.util.List) CollectionsKt.listOf(new Field2[]{toolbarFullVisualHeight, totalHeight, toolbarTranslationPadding}), new ListWeightCalculator(1));
        Field2<Integer> totalHeightRemainder = FlowKt.minus(totalHeight, toolbarTranslationPadding);
        Field2<Integer> invisibleBottomHeight = FlowKt.minus(wrappedTotalHeight, toolbarFullHeight);
        Field2 scrollBounceRemainderAmount = FlowKt.minus(scrollBounce, toolbarTranslationPadding);
        // The scroll adjustment target is the scroll bounce remainder combined with 16dp by
        // FlowKt.plusInt. It is the third input of the offset calculator.
        Field2<Integer> scrollAdjustmentTarget = FlowKt.plusInt(scrollBounceRemainderAmount, dp16);

        // mutable state kept by the offset calculator between updates
        Ref.FloatRef lastScroll = new Ref.FloatRef();
        // A fresh set of holders is created on every call, so each newly built toolbar starts with
        // its own offset state rather than sharing one.
        lastScroll.element = -1.0F;
        Ref.IntRef lastIndex = new Ref.IntRef();
        lastIndex.element = 0;
        Ref.FloatRef lastTarget = new Ref.FloatRef();
        lastTarget.element = -1.0F;
        Ref.BooleanRef settled = new Ref.BooleanRef();
        settled.element = false;
        Ref.FloatRef offset = new Ref.FloatRef();
        offset.element = 0.0F;

        // When pagerPosition is null, a field obtained from findOrCreateField(null) takes its
        // place.
        Field2 toolbarTranslation = ParcelUtil.combineFields((java.util.List) CollectionsKt.listOf(new Field2[]{scroll, pagerPosition == null ? ParcelUtil.findOrCreateField(null) : pagerPosition, scrollAdjustmentTarget}),
                new ToolbarOffsetCalculator(lastScroll, lastIndex, lastTarget, settled, offset));

        // The sag offset feeds both the sheet translation and the progress, so both follow the
        // same translation.
        Field2 toolbarSagOffset = ParcelUtil.combineTwoFields(toolbarTranslation, scrollBounceRemainderAmount, new OffsetInterpolator(dp16));

        Field2 toolbarSheetTranslationVisual = ParcelUtil.combineFields((java.util.List) CollectionsKt.listOf(new Field2[]{targetScrollMovableAmountPadding, toolbarSagOffset, totalHeightRemainder, toolbarPadding, invisibleBottomHeight}), new ListWeightCalculator(2));

        // The inner toolbar container gets a translation derived from the sheet translation and
        // the margin height.
        Field2 calculatedToolbarTranslation = ParcelUtil.combineTwoFields(toolbarSheetTranslationVisual, wrappedView.getMarginHeight(), NegativeMinFunction.INSTANCE);

        // Like the offset holders, these last-value holders are fresh for each toolbar build and
        // keep ToolbarProgressCalc and SquareCalc state between updates.
        Ref.FloatRef lastProgress = new Ref.FloatRef();
        lastProgress.element = 0.0F;
        Field2 toolbarProgress = ParcelUtil.combineFields((java.util.List) CollectionsKt.listOf(new Field2[]{toolbarFullVisualHeight, includesViewsBelow, onlyMinimumHeight, toolbarSagOffset, totalHeightRemainder, toolbarPadding}), new ToolbarProgressCalc(lastProgress));

        Ref.FloatRef lastShadowProgress = new Ref.FloatRef();
        lastShadowProgress.element = 0.0F;
        Field2 shadowProgress = ParcelUtil.combineTwoFields(toolbarFullVisualHeight, onlyMinimumHeight, new SquareCalc(lastShadowProgress));

        // The background color is the toolbar color combined with the shadow progress.
        Field2 shadowColor = ParcelUtil.combineTwoFields(shadowProgress, color, AlphaColorFunction.INSTANCE);

        // The whole wrapped view moves by the sheet translation, while its inner toolbar container
        // moves by calculatedToolbarTranslation.
        ViewBindings.bindTranslationY(wrappedView, toolbarSheetTranslationVisual, false);

        FrameLayout toolbarContainer = wrappedView.getToolbarContainer();
        ViewBindings.bindTranslationY(toolbarContainer, calculatedToolbarTranslation, false);

        toolbar.scrimAlpha.bindTo(toolbarProgress);

        ViewBindings.bindBackgroundColor(wrappedView, shadowColor);

        Field2 elevation;
        // Elevation is bound only on Lollipop and later. Older versions get a constant 0 field, so
        // toolbarStatus always has an elevation field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            elevation = ParcelUtil.combineTwoFields(shadowProgress, toolbarPadding, ScaledValueCalc.instance);
            ViewBindings.bindElevation(wrappedView, elevation, false);
        } else {
            elevation = ParcelUtil.findOrCreateField(0.0F);
        }

        // The status exposes elevation, totalHeight combined with the sheet translation through
        // SumCalc, and the shadow progress.
        toolbar.toolbarStatus = new ToolbarStatusHolder.ToolbarStatus(
                elevation,
                ParcelUtil.combineTwoFields(totalHeight, toolbarSheetTranslationVisual, SumCalc.instance),
                shadowProgress
        );
    }

    public void updateNavigationIcon(boolean setDrawerIcon) {

        @SuppressWarnings("unchecked")
        ScrimInsetsLayout<ToolbarContainer> scrimLayout = (ScrimInsetsLayout<ToolbarContainer>) super.secondaryView;
        // Returns early before a toolbar exists or while its wrapped view is null.
        if (scrimLayout == null || scrimLayout.getWrappedView() == null) return;


        // Clears the icon when the drawer is enabled or setDrawerIcon is false. Otherwise it
        // installs the back arrow and its click handler.
        if (isDrawerEnabled() || !setDrawerIcon) {
            scrimLayout.getWrappedView().getToolbar().setNavigationIcon(null);
        } else {
            setupBackNavigation(scrimLayout.getWrappedView());
        }
    }

    public void setupDrawerToggle(ToolbarContainer t) {
        drawerToggle = new ActionBarDrawerToggle(stack.host,
                stack.container, t.getToolbar(),
                ResourceIds.design_drawer_open_navigation_drawer,
                ResourceIds.design_drawer_close_navigation_drawer);

        DrawerArrowDrawable drawerArrow = drawerToggle.getDrawerArrowDrawable();
        // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
        int drawerIconColor = -1;
        drawerArrow.setColor(drawerIconColor);
        drawerToggle.getDrawerArrowDrawable().setAlpha(255);

        // The indicator starts hidden when the left drawer is already linearized, matching what
        // toolbarVisibilityListener does later.
        drawerToggle.setDrawerIndicatorEnabled(!(Boolean) stack.container.getIsLinearizedLeft().getValue());

        // Syncs the toggle with the current drawer state right after it is created. create calls
        // syncState again.
        drawerToggle.syncState();
    }

    public boolean isDrawerEnabled() {
        return stack.isRoot(this) && stack.container.leftDrawerView != null;
    }

    public void setupBackNavigation(ToolbarContainer t) {
        t.getToolbar().setNavigationIcon(backArrowIcon);
        // Tapping back asks the stack to remove this screen.
        t.getToolbar().setNavigationOnClickListener(v -> requestRemoval());
    }

    @Override public void onContentViewDetached(View contentView) {
        onContentRemoved(contentView);
    }

    /**
     * Called when the content view is detached from the screen.
     */
    public void onContentRemoved(View contentView) {
        // Unlinks the toolbar tabs from any pager when the content goes away.
        if (secondaryView != null && ((ToolbarStatusHolder) secondaryView).getWrappedView() != null)
            ((ToolbarStatusHolder) secondaryView).getWrappedView().setViewPager(null);
    }

    @Override public void create() {
        super.create();
        if (drawerToggle != null) drawerToggle.syncState();
    }

    @Override public void destroy() {
        // Removed before super.destroy so that the container stops calling this screen's listener.
        stack.container.getIsLinearizedLeft().listenerSet().remove(toolbarVisibilityListener);
        super.destroy();
    }

    @Override public boolean isPrimaryPersistent() {
        return false;
    }

    @Override public boolean isSecondaryPersistent() {
        return false;
    }

    public void onContentAndSecondaryAttached(C contentView, ToolbarStatusHolder secondaryView) {
        // When the content is a ViewPager, the toolbar tabs are linked to it. Otherwise any
        // earlier link is cleared.
        if (secondaryView.getWrappedView() != null) {
            if (contentView instanceof ViewPager) {
                secondaryView.getWrappedView().setViewPager((ViewPager) contentView);
            } else {
                secondaryView.getWrappedView().setViewPager(null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override public void onContentAndSecondaryAttached(View contentView, View secondaryView) {
        // The untyped callback goes through attachToolbar to the typed overload above, casting the
        // content to C.
        attachToolbar(contentView, (ToolbarStatusHolder) secondaryView);
    }

    /**
     * Called once both the content view and the toolbar exist.
     */
    @SuppressWarnings("unchecked")
    public void attachToolbar(View view, ToolbarStatusHolder toolbar) {
        onContentAndSecondaryAttached((C) view, toolbar);
    }

    public ToolbarStatusHolder createToolbar() {
        return new ToolbarStatusHolder(getContext());
    }

    /**
     * Dropping the toggle turns toolbarVisibilityListener into a no-op until a new toolbar sets up
     * a drawer again.
     */
    public void onDestroyToolbar(ToolbarStatusHolder secondaryView) {
        drawerToggle = null;
    }

    /**
     * The detached view is assumed to be the ToolbarStatusHolder made by createToolbar.
     */
    @Override public void onSecondaryViewDetached(View secondaryView) {
        onDestroyToolbar((ToolbarStatusHolder) secondaryView);
    }
}
