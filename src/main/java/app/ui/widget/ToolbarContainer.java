/*
 * A vertical LinearLayout whose first child is a FrameLayout holding the AppToolbar and,
 * optionally, an action-mode toolbar above it. A tab row wrapped in an ArrowScrollLayout is
 * inserted as the second child on demand, and any further children count as additional views. Each
 * measure pass publishes the total, toolbar, tab-row and additional-view heights to observable
 * fields. When applyDefaultBehaviorInLayoutManager is set and a DrawerContainerLayout is known,
 * the tab row gets a top margin derived from the drawer's target top padding and status bar
 * height. That margin is recomputed on every global layout and whenever either drawer field
 * reports a change.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import fema.moviesfad.R;
import app.ui.stack2.ContainerListener;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.util.Dimens;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.MutableFieldFactory;
import app.dataflow.field.MutableState;
import f.a.c.observer.ChangeListener;
import data.result.transform.FlowKt;

public class ToolbarContainer extends LinearLayout implements ContainerListener, ChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

  public final AppToolbar toolbar;
  @NonNull
  public final FrameLayout toolbarContainer;
  /**
   * Changing this does not register drawer listeners; it takes effect at the next
   * onContainerChanged or attach, and the margin changes at the next updateTopMargin.
   */
  public boolean applyDefaultBehaviorInLayoutManager = false;
  @Nullable
  public ArrowScrollLayout arrowContainer;
  @Nullable
  public TabLayout tabs;
  public AppToolbar actionModeToolbar;

  /**
   * totalHeight, toolbarHeight, tabsHeight and additionalViewsHeight are written in onMeasure;
   * marginHeight is written by updateTopMargin.
   */
  public final MutableField<Integer> totalHeight = MutableFieldFactory.mutableOf(0);
  public final MutableField<Integer> toolbarHeight = new MutableState<>(0);
  public final MutableField<Integer> marginHeight = new MutableState<>(0);
  public final MutableField<Integer> tabsHeight = new MutableState<>(0);
  public final MutableField<Integer> additionalViewsHeight = new MutableState<>(0);

  @Nullable
  public DrawerContainerLayout layoutState;

  public ToolbarContainer(final Context context, final Context baseContext) {
    super(context);
    setOrientation(VERTICAL);

    toolbarContainer = new FrameLayout(context);
    // Added first so it stays child 0; ensureTabs inserts the tab row at index 1 right after it.
    addView(toolbarContainer);

    toolbar = new AppToolbar(baseContext, context);
    toolbarContainer.addView(toolbar);
  }

  @Override
  public void onContainerChanged(final DrawerContainerLayout drawerContainerLayout) {
    // Detaches from the previous drawer's fields before switching, so an old drawer cannot keep
    // triggering margin updates.
    removeDrawerListeners();
    layoutState = drawerContainerLayout;
    if (applyDefaultBehaviorInLayoutManager) {
      if (arrowContainer != null) {
        // Tab scrolling is locked whenever the drawer's isLinearizedLeft value is false.
        arrowContainer.scrollLocked.bindTo(FlowKt.negate(drawerContainerLayout.getIsLinearizedLeft()));
      }
      // A change to either value reaches onChanged, which recomputes the top margin.
      layoutState.getTargetVisualTopPadding().listenerSet().addListener(this);
      layoutState.getStatusBarHeight().listenerSet().addListener(this);
    }
    updateTopMargin();
  }

  private void removeDrawerListeners() {
    if (layoutState != null) {
      layoutState.getTargetVisualTopPadding().listenerSet().remove(this);
      layoutState.getStatusBarHeight().listenerSet().remove(this);
    }
  }

  public void styleToolbar() {
    // Sets an 80dp minimum height, action-bar title appearance in white, and no navigation icon.
    getToolbar().setMinimumHeight(Dimens.dpToPx(80));
    getToolbar().setTitleTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
    getToolbar().setTitleTextColor(Color.WHITE);
    getToolbar().setNavigationIcon(null);
  }

  public Field2<Integer> getTotalHeight() {
    return totalHeight;
  }

  public Field2<Integer> getToolbarHeight() {
    return toolbarHeight;
  }

  public Field2<Integer> getMarginHeight() {
    return marginHeight;
  }

  public Field2<Integer> getTabsHeight() {
    return tabsHeight;
  }

  public Field2<Integer> getAdditionalViewsHeight() {
    return additionalViewsHeight;
  }

  public AppToolbar getToolbar() {
    return toolbar;
  }

  @Nullable
  public ArrowScrollLayout getHorizontalScrollViewArrowContainer() {
    return arrowContainer;
  }

  @Nullable
  public TabLayout getTabs() {
    return tabs;
  }

  @NonNull
  public FrameLayout getToolbarContainer() {
    return toolbarContainer;
  }

  public final TabLayout ensureTabs() {
    if (tabs == null) {
      if (arrowContainer == null) {
        // Created only once; later calls reuse it even after the tabs were hidden.
        arrowContainer = new ArrowScrollLayout(getContext());
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Index 1 places the tab row directly under the toolbar frame, where onMeasure's loop
        // expects it.
        addView(arrowContainer, 1, params);

        // Repeats the scroll-lock binding from onContainerChanged for a drawer that arrived before
        // the tab row existed.
        if (layoutState != null && applyDefaultBehaviorInLayoutManager) {
          arrowContainer.scrollLocked.bindTo(FlowKt.negate(layoutState.getIsLinearizedLeft()));
        }
        // The margin applies only once a tab row exists, so it is computed now rather than at the
        // next layout.
        updateTopMargin();
      }

      tabs = new TabLayout(getContext());
      arrowContainer.setHorizontalScrollView(tabs);
    }
    return tabs;
  }

  public void requestLayoutUpdate() {
    updateTopMargin();
  }

  public final void updateTopMargin() {
    if (applyDefaultBehaviorInLayoutManager && arrowContainer != null && layoutState != null) {

      // Example in pixels: target padding 400, status bar 24, toolbar 56, tab row 48 and DP8 of 8
      // give 400 - 24 - 56 - 48 - 8 = 264; any negative result becomes 0.
      final int maxTopMargin = Math.max(0, layoutState.getTargetVisualTopPadding().getValue()
              - layoutState.getStatusBarHeight().getValue()
              - toolbar.getHeight()
              - arrowContainer.getHeight()
              - Dimens.DP8);

      final LayoutParams params = (LayoutParams) arrowContainer.getLayoutParams();

      // Requests layout only when the margin changes, since this runs from onGlobalLayout and an
      // unconditional request would keep triggering layouts.
      if (params.topMargin != maxTopMargin) {
        params.topMargin = maxTopMargin;
        arrowContainer.requestLayout();
      }

      // Published even when unchanged; every other case reports 0.
      marginHeight.setValue(maxTopMargin);
    } else {
      marginHeight.setValue(0);
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    getViewTreeObserver().addOnGlobalLayoutListener(this);
    // Clears any earlier registration first, so attaching twice does not leave duplicate
    // listeners.
    removeDrawerListeners();
    if (layoutState != null && applyDefaultBehaviorInLayoutManager) {
      layoutState.getTargetVisualTopPadding().listenerSet().addListener(this);
      layoutState.getStatusBarHeight().listenerSet().addListener(this);
    }
    updateTopMargin();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getViewTreeObserver().removeOnGlobalLayoutListener(this);
    removeDrawerListeners();
  }

  @Override
  public void onGlobalLayout() {
    updateTopMargin();
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int additionalViewsHeightValue = 0;

    // Written on every measure pass, so observers see the newest sizes after each measure.
    this.totalHeight.setValue(this.getMeasuredHeight());
    this.toolbarHeight.setValue(this.toolbar.getMeasuredHeight());
    if (arrowContainer == null) {
      this.tabsHeight.setValue(0);
    } else {
      // Takes getHeight of the tab row, which is its size from the last layout.
      this.tabsHeight.setValue(arrowContainer.getHeight());
    }

    // Skips the toolbar frame and, once created, the tab row. Children marked GONE add nothing.
    for (int i = arrowContainer == null ? 1 : 2; i < this.getChildCount(); i++) {
      final View child = this.getChildAt(i);
      if (child.getVisibility() != View.GONE) {
        additionalViewsHeightValue += child.getMeasuredHeight();
      }
    }

    additionalViewsHeight.setValue(additionalViewsHeightValue);

  }

  @Override
  public void onChanged(final Field2 field, final Object value) {
    requestLayoutUpdate();
  }

  public AppToolbar getActionModeToolbar() {
    return actionModeToolbar;
  }

  public void setViewPager(@Nullable final ViewPager viewPager) {
    if (viewPager == null) {
      if (tabs != null) {
        // The tabs are hidden and detached but kept, so a later pager reuses them.
        tabs.setVisibility(GONE);
        tabs.setupWithViewPager(null);
      }
    } else {
      // ensureTabs returns the same instance on both calls.
      ensureTabs().setVisibility(VISIBLE);
      ensureTabs().setupWithViewPager(viewPager);
    }
  }

  public void setApplyDefaultBehaviorInLayoutManager(final boolean applyDefaultBehaviorInLayoutManager) {
    this.applyDefaultBehaviorInLayoutManager = applyDefaultBehaviorInLayoutManager;
  }

  public void setActionModeToolbar(final AppToolbar actionModeToolbar) {
    // Removes the previous action-mode toolbar before adding the new one, and passing null only
    // removes it. As the later FrameLayout child, the new toolbar draws above the main toolbar.
    if (this.actionModeToolbar != null) {
      this.toolbarContainer.removeView(this.actionModeToolbar);
    }
    this.actionModeToolbar = actionModeToolbar;
    if (actionModeToolbar != null) {
      this.toolbarContainer.addView(actionModeToolbar);
    }
  }
}
