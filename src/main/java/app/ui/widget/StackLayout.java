/*
 * Draws adapter-supplied views as a stack of up to depth cards, where deeper cards are offset,
 * shrunk, faded and lowered in elevation. Setters mark the layout dirty and request a layout;
 * onMeasure then trims or resets the children, rebinds what remains and posts layoutNextChunk,
 * which binds and inserts cards in time-limited chunks. onLayout places each card by its depth,
 * and onPreDraw shifts the whole stack according to where it sits on screen, giving a parallax
 * effect.
 */
package app.ui.widget;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import app.dataflow.operators.ParcelUtil;
import app.view.main.MainThread;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.util.Dimens;
import f.a.a.i.animation.TransitionUtils;

import java.util.ArrayList;
import java.util.List;

public class StackLayout extends ViewGroup implements ViewTreeObserver.OnPreDrawListener,
        TransitionUtils.Opaquable {
    /**
     * Total inset in pixels given to the deepest card; each child's measured size is also reduced
     * by it.
     */
    public int stackMargin;
    /**
     * Most cards shown at once; onLayout and applyStackTransforms both divide by terms built from
     * depth - 1.
     */
    public int depth;
    public StackAdapter<?> adapter;
    /**
     * Set by scheduleLayout: the next onMeasure must trim surplus children and rebind the rest.
     */
    public boolean dirty;
    /**
     * Set by setAdapter: the next onMeasure drops all children and recycled views, so no view from
     * the old adapter is reused.
     */
    public boolean adapterChanged;

    /**
     * Working storage
     */
    public final float[] visibleBounds;
    /**
     * Detached child views that fillStackChunk reuses, last first, before asking the adapter for
     * new ones.
     */
    public final List<View> recycledViews;

    @Override
    public boolean isOpaque() {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for onPreDraw so the parallax transform is recomputed before each frame; the
        // listener is removed again on detach.
        this.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnPreDrawListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Holds the adapter's monitor while the child list is reconciled with its count.
        synchronized (this.adapter) {
            if (this.adapterChanged) {
                this.recycledViews.clear();
                this.removeAllViews();
            } else if (this.dirty) {
                // Example: getCount 6, depth 4 and 5 children gives count 4, so the child at index
                // 4 moves to recycledViews.
                int count = Math.min(this.adapter.getCount(this), this.depth);
                while (this.getChildCount() > count) {
                    View child = this.getChildAt(count);
                    this.recycledViews.add(child);
                    this.removeViewAt(count);
                }

                // Remaining children only get a plain bindView here; positional binding happens in
                // the posted chunk fill.
                for (int i = 0; i < this.getChildCount(); ++i) {
                    ((StackAdapter<View>) this.adapter).bindView(this, this.getChildAt(i));
                }
            }

            if (this.adapterChanged || this.dirty) {
                // Posting runs the chunked fill after this measure pass rather than inside it.
                this.post(this::layoutNextChunk);
            }

            // Both flags are cleared so later measures without a setter call skip the reconcile
            // step.
            this.dirty = false;
            this.adapterChanged = false;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight() - this.getPaddingLeft();
        int height = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();

        // Each child is measured exactly at the padded size minus stackMargin, leaving room for
        // the deepest card's offset.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width - this.stackMargin, 1 << 30);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height - this.stackMargin, 1 << 30);

        for (int i = 0; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }

        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }


    public final void layoutNextChunk() {
        // Budget of 1,000,000 ns, i.e. 1 ms per chunk, starting at the top card.
        this.fillStackChunk(1_000_000L, 0);
    }

    // Binds the stacked children in time-limited chunks, continuing in a later post once the budget is spent
    public final void fillStackChunk(long time, int startAt) {
        long start = System.nanoTime();
        int count = Math.min(this.adapter.getCount(this), this.depth);
        int visibleCount = Math.min(this.adapter.getVisibleCount(this), this.depth);

        // i is the stack position counted from the top. An existing child for position i is read
        // from the end of the child list, since the top card is the last child and draws above the
        // others; newly added cards go in at index 0, beneath them.
        for (int i = startAt; count > i; ++i) {
            boolean add = false;
            View child;
            if (i < this.getChildCount()) {
                child = this.getChildAt(getChildCount() - i - 1);
                add = false;
            } else if (this.recycledViews.isEmpty()) {
                child = this.adapter.obtainView(this);
                add = true;
            } else {
                child = this.recycledViews.remove(this.recycledViews.size() - 1);
                add = true;
            }

            child.setVisibility(View.VISIBLE);
            // Only the first getVisibleCount positions get positional data; deeper cards get a
            // plain bindView.
            if (i < visibleCount) {
                ((StackAdapter<View>) this.adapter).bindViewAtPosition(this, child, i);
            } else {
                ((StackAdapter<View>) this.adapter).bindView(this, child);
            }
            if (add) {
                this.addView(child, 0);
            }

            // Only the top card receives clicks.
            child.setClickable(i == 0);
            // The budget is checked after each card. For example, if binding index 2 passes the 1
            // ms deadline, index 3 is resumed in a later posted call and this call returns.
            if (System.nanoTime() <= start + time) {
                continue;
            }

            final int next = i + 1;
            this.post(() -> {
                this.fillStackChunk(time, next);
            });
            return;

        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = this.getChildCount();
        count = Math.min(Math.min(count, this.adapter.getCount(this)), this.depth);

        float childElevation = Dimens.dpToPxFloat(4.0F);
        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            // The last child is the top card and gets index 0. With depth 4 and 4 cards, index 1
            // gives factor log(5/4)/log(7/4) ≈ 0.40, so an 18 px margin yields offset 7, alpha
            // about 0.66 and scale 0.98.
            int index = count - 1 - i;
            // Depth factor grows logarithmically from 0 for the top card to 1 for the deepest one
            double logFactorBot = Math.log((double) (4 + index));
            double log = Math.log(4.0);
            double logFactorTop = Math.log((double) (this.depth - 1 + 4));
            float factor = (float) ((logFactorBot - log) / (logFactorTop - log));
            int offset = (int) ((float) this.stackMargin * factor);
            float elevation = (1.0F - factor) * childElevation;
            // ItemBackgroundDrawable backgrounds take the elevation themselves; other views use
            // setElevation where API 21 or later provides it.
            if (child.getBackground() instanceof ItemBackgroundDrawable) {
                ((ItemBackgroundDrawable) child.getBackground())
                        .elevation = elevation;
                ((ItemBackgroundDrawable) child.getBackground())
                        .updateElevation();
            } else if (Build.VERSION.SDK_INT >= 21) {
                child.setElevation(elevation);
            }

            child.setAlpha(1.0F - 0.85F * factor);
            child.setScaleX(1.0F - factor * 0.05F);
            child.setScaleY(1.0F - factor * 0.05F);
            child.layout(0 + offset, 0 + offset,
                    child.getMeasuredWidth() + offset, child.getMeasuredHeight() + offset);
        }

        // Translations depend on each child's new left and top, so they are reapplied right after
        // layout; onPreDraw replaces them with the real on-screen percentages before drawing.
        applyStackTransforms(0.0F, 0.0F);
    }

    @Override
    public boolean onPreDraw() {
        int viewportTop = Dimens.displayMetrics.heightPixels;
        int viewportBottom = viewportTop + this.getHeight();
        int viewportLeft = Dimens.displayMetrics.widthPixels;
        int viewportRight = viewportLeft + this.getWidth();

        this.visibleBounds[0] = 0.0F;
        this.visibleBounds[1] = 0.0F;

        // Sums getX and getY of this view and each ViewGroup ancestor; the walk stops at the first
        // parent that is not a ViewGroup.
        for (ViewParent parent = this; parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewGroup group = (ViewGroup) parent;
            float x = this.visibleBounds[0];
            StackLayout.this.visibleBounds[0] = x + group.getX();
            float y = StackLayout.this.visibleBounds[1];
            StackLayout.this.visibleBounds[1] = y + group.getY();
        }

        // Runs from 0 when the right edge is at the screen's left to 1 when the left edge reaches
        // the display width. Example: display 1080, width 360 and x 360 give 720 / 1440 = 0.5.
        float percentX = (StackLayout.this.visibleBounds[0] + (float) StackLayout.this.getWidth()) / (float) viewportRight;
        float percentY = (StackLayout.this.visibleBounds[1] + (float) StackLayout.this.getHeight()) / (float) viewportBottom;
        applyStackTransforms(ParcelUtil.clampFloat(0.0F, 1.0F, percentX),
                ParcelUtil.clampFloat(0.0F, 1.0F, percentY));
        // Returning true lets the frame draw.
        return true;
    }

    public final void applyStackTransforms(float percentX, float percentY) {
        if (this.getChildCount() <= 0) {
            return;
        }

        // The room freed by the first child's scale plus half the margin. percentX from 0 to 1
        // maps to xDegree from -1 to 1, so xOffset runs from -xShift/2 to +xShift/2, and
        // xIncrement spreads twice that over depth - 1 steps.
        float xShift = (1.0F - this.getChildAt(0).getScaleX()) * this.getChildAt(0).getWidth() + this.stackMargin / 2.0F;
        float xDegree = 2.0F * percentX - 1.0F;
        float xOffset = xShift * xDegree / 2.0F;
        float xIncrement = xOffset * 2.0F / (float) (this.depth - 1);

        // The square root biases vertical movement: percentY 0.25 becomes 0.5, the neutral middle.
        percentY = (float) Math.sqrt((double) percentY);
        float yShift = (1.0F - this.getChildAt(0).getScaleY()) * this.getChildAt(0).getHeight() + this.stackMargin / 2.0F;
        float yDegree = 2.0F * percentY - 1.0F;
        float yOffset = yShift * yDegree / 2.0F;
        float yIncrement = yOffset * 2.0F / (float) (this.depth - 1);

        for (int i = 0; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            // The top card gets the full offset and each step down subtracts one increment. With
            // depth 4 and 4 children, the bottom card gets xOffset - 3 × (2 × xOffset / 3) =
            // -xOffset, moving opposite to the top.
            float xTransition = xOffset - xIncrement * (float) (this.getChildCount() - 1 - i);
            float yTransition = yOffset - yIncrement * (float) (this.getChildCount() - 1 - i);
            // Subtracting getLeft cancels the depth offset from onLayout, so every card starts a
            // quarter margin in and only the transition term separates them.
            float xTranslation = -child.getLeft() + this.stackMargin / 2.0F / 2.0F + xTransition;
            float yTranslation = -child.getTop() + this.stackMargin / 2.0F / 2.0F + yTransition;
            child.setTranslationX(xTranslation);
            child.setTranslationY(yTranslation);
        }

    }

    /**
     * Supplies and binds card views: getCount caps how many cards exist, getVisibleCount how many
     * get positional data, and obtainView makes a card when none is recycled.
     */
    public interface StackAdapter<V extends View> {
        int getCount(StackLayout parent);

        void bindView(StackLayout parent, V view);

        void bindViewAtPosition(StackLayout parent, V view, int position);

        int getVisibleCount(StackLayout parent);

        V obtainView(StackLayout parent);
    }

    public StackLayout(Context context) {
        super(context);
        this.stackMargin = Dimens.dpToPx(6);
        this.depth = 4;
        this.recycledViews = new ArrayList<>();
        this.visibleBounds = new float[2];
        this.setClipChildren(false);
        this.setClipToPadding(false);
    }

    public void scheduleLayout() {
        this.dirty = true;
        // Only the layout request is routed through MainThread.runOnMainThread; the flag itself is
        // set on the calling thread.
        MainThread.runOnMainThread(this::requestLayout);
    }

    public void setAdapter(StackAdapter<?> adapter) {
        this.adapter = adapter;
        this.adapterChanged = true;
        this.scheduleLayout();
    }

    public void setDepth(int depth) {
        this.depth = depth;
        this.scheduleLayout();
    }

    public void setStackMargin(int margin) {
        this.stackMargin = margin;
        // A margin change needs only a relayout, so dirty is not set and no children are rebound.
        this.requestLayout();
    }
}
