/*
 * Wraps a HorizontalScrollView between two chevron buttons, and each tap scrolls it by a quarter
 * of this layout's width. The arrows are added first, at indices 0 and 1. setHorizontalScrollView
 * then inserts the scroll view at index 1, so it sits between them with weight 1. On every global
 * layout, and from the scrollLocked callback, updateArrowsVisibility shows both arrows only when
 * the scroll view's single child is wider than this layout's inner width. The scrollOffset
 * callback dims each arrow that cannot scroll further. The global layout listener is registered
 * only while the view is attached.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dataflow.WritableField;
import app.dataflow.FieldFactory;
import app.view.pool.ViewPools;
import app.dataflow.field.ObservableField;
import app.ui.util.Dimens;
import fema.moviesfad.R;
import app.ui.theme.ScrollProvider;
import app.util.ViewUtils;

public class ArrowScrollLayout extends LinearLayout implements View.OnClickListener,
    ViewTreeObserver.OnGlobalLayoutListener
{
  /**
   * Stays null until setHorizontalScrollView is called, so every reader checks it for null first.
   */
  public HorizontalScrollView              scrollView;
  /**
   * Horizontal scroll position in pixels, bound to the provider's scroll field in
   * setHorizontalScrollView; 0 means the left edge, which disables the left arrow.
   */
  public final WritableField<Float>                scrollOffset = FieldFactory.wrapValue(0.0f);
  /**
   * While true, both arrows stay hidden whatever the content width.
   */
  public final WritableField<Boolean>              scrollLocked = new ObservableField<>(false);
  public final ImageView                   leftArrow;
  public final ImageView                   rightArrow;

  public ArrowScrollLayout(Context context) {
    super(context);

    setGravity(Gravity.CENTER_VERTICAL);

    // Order matters: the left arrow lands at index 0 and the right at index 1, and the later
    // insert at index 1 pushes the right arrow to the end.
    leftArrow = createArrow();
    leftArrow.setImageResource(R.drawable.ic_chevron_left_black_24dp);

    rightArrow = createArrow();
    rightArrow.setImageResource(R.drawable.ic_chevron_right_black_24dp);

    ViewUtils.observe(this, scrollLocked, value -> updateArrowsVisibility());
    ViewUtils.observe(this, scrollOffset, value -> updateArrowsEnabled());
  }

  /**
   * Takes an ImageView from the pool and styles it as a round button at least Dimens.buttonSize on
   * each side. It starts GONE, so nothing shows until visibility is computed, and it is appended
   * to the end of this layout.
   */
  public final ImageView createArrow() {
    ImageView arrow = ViewPools.imageViews.obtain(getContext());
    arrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    int size = Dimens.buttonSize;
    arrow.setMinimumHeight(size);
    arrow.setMinimumWidth(size);
    arrow.setBackgroundResource(R.drawable.item_background_circular_dark);
    arrow.setOnClickListener(this);
    arrow.setColorFilter(Color.WHITE);
    arrow.setVisibility(GONE);
    addView(arrow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    return arrow;
  }

  /**
   * Left is enabled when offset > 0; right is enabled when offset plus viewport width is still
   * below the content width. Example: content 1000, viewport 400, offset 600 gives 1000, not <
   * 1000, so right is disabled. Alpha animates only on a real change, so frequent scroll updates
   * do not restart animations.
   */
  public final void updateArrowsEnabled() {
    float offset = scrollOffset.getValue().floatValue();
    boolean leftEnabled = offset > 0.0f;
    boolean rightEnabled =
        scrollView != null && scrollView.getChildCount() == 1 &&
            offset + scrollView.getWidth() < scrollView.getChildAt(0).getWidth();
    if (leftArrow.isEnabled() != leftEnabled) {
      leftArrow.setEnabled(leftEnabled);
      leftArrow.animate().alpha(leftEnabled ? 1.0f : 0.5f);
    }
    if (rightArrow.isEnabled() != rightEnabled) {
      rightArrow.setEnabled(rightEnabled);
      rightArrow.animate().alpha(rightEnabled ? 1.0f : 0.5f);
    }
  }

  @Override
  public void addView(View child) {
    super.addView(child);
  }

  /**
   * T must also be a ScrollProvider to supply getScroll(). Width 0 with weight 1 gives the scroll
   * view all space left between the arrows, and any previous scroll view is removed first.
   */
  public <T extends HorizontalScrollView & ScrollProvider> void setHorizontalScrollView (T scrollView) {
    if (this.scrollView != null) {
      removeView(this.scrollView);
    }
    this.scrollView = scrollView;
    scrollOffset.bindTo(scrollView.getScroll());
    super.addView(scrollView, 1, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
  }

  // Arrows are shown only while the scrolled content is wider than the available space.
  public final void updateArrowsVisibility() {
    // Example: a layout 360 wide with 8 padding per side shows arrows only when the child is wider
    // than 344. The arrows' own width is not subtracted.
    boolean isVisible =
        !scrollLocked.getValue().booleanValue() && scrollView != null && scrollView.getChildCount() == 1 &&
            scrollView.getChildAt(0).getWidth() > getWidth() - getPaddingLeft() - getPaddingRight();
    // Only the left arrow is checked, because both arrows are always switched together.
    boolean arrowsVisible = leftArrow.getVisibility() == View.VISIBLE;
    if (arrowsVisible != isVisible) {
      if (isVisible) {
        leftArrow.setVisibility(VISIBLE);
        rightArrow.setVisibility(VISIBLE);
      } else {
        leftArrow.setVisibility(GONE);
        rightArrow.setVisibility(GONE);
      }
    }
    // Runs even when visibility did not change, because a new layout can change the child width
    // that right-arrow enabling depends on.
    updateArrowsEnabled();
  }

  public HorizontalScrollView getHorizontalScrollView() {
    return scrollView;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Paired with the removal in onDetachedFromWindow so a detached view stops receiving layout
    // callbacks.
    getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  @Override
  public void onClick(View v) {
    // Example: a layout 400 wide scrolls by 100 px per tap; clicks from any other view leave
    // scrollBy at 0 and do nothing.
    int scrollBy = 0;
    if (v == leftArrow) {
      scrollBy = -getWidth() / 4;
    } else if (v == rightArrow) {
      scrollBy = getWidth() / 4;
    }
    if (scrollBy != 0 && scrollView != null) {
      scrollView.smoothScrollBy(scrollBy, 0);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    //noinspection deprecation
    getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }

  @Override
  public void onGlobalLayout() {
    updateArrowsVisibility();
  }

  /**
   * Replaces the white filter set in createArrow.
   */
  public void setArrowsColor(int color) {
    leftArrow.setColorFilter(color);
    rightArrow.setColorFilter(color);
  }
}
