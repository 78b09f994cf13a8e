/*
 * A RecyclerView that tracks its scroll offsets in observable scrollX and scrollY fields, updated
 * from onScrolled deltas and kept across state saves through SavedState. It derives a visual top
 * from scrollY, the top padding and the first child's offset. Once attached to a stack screen, its
 * top padding follows the screen's pending offset plus the container's target top padding. Its
 * start and end paddings follow startPadding combined with drawer state. setPadding shifts both
 * the scrollY field and the list scroll by any change in top padding.
 */
package com.syvorix.android.design.view.paddedViews;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.WritableField;
import app.dataflow.field.MutableState;
import app.dataflow.field.ObservableField;
import app.core.dataflow.operators.Increment;
import app.dataflow.operators.ParcelUtil;
import data.result.transform.FlowKt;
import app.ui.theme.PaddingController;
import app.ui.theme.ScrollProvider;
import app.ui.theme.VisualTopProvider;
import app.ui.stack2.ChildAttachListener;
import app.ui.stack2.StackScreen;
import app.ui.drawer.DrawerContainerLayout;
import app.pager.parallax.FirstChildOffsetCalculator;
import app.pager.parallax.PaddedView;
import app.ui.util.Dimens;
import androidx.customview.view.AbsSavedState;
import kotlin.jvm.functions.Function1;
import app.util.ViewUtils;

/**
 * A [RecyclerView] with padding compatible with [DrawerContainerLayout]'s behavior
 */
public class PaddedRecyclerView extends RecyclerView implements VisualTopProvider, ScrollProvider, PaddedView, ChildAttachListener {
    /**
     * Accumulated from onScrolled deltas and padding changes rather than read from the view, and
     * restored from SavedState.
     */
    public final MutableField<Float> scrollX = new MutableState<>(0.0f);
    public final MutableField<Float> scrollY = new MutableState<>(0.0f);
    public final PaddingController paddingHandler;
    /**
     * Set to Dimens.defaultPadding in the constructor; it feeds both the start and end padding
     * bindings.
     */
    public final MutableField<Integer> startPadding = new MutableState<>(0);
    /**
     * Bound to the stack screen's pendingOffset in onAttached, then added to the container's
     * target visual top padding.
     */
    public final WritableField<Integer> topPadding = new ObservableField<>(0);
    /**
     * These three flags are constant true, so the PaddedView queries that return them also always
     * answer true.
     */
    public final boolean enableTopPadding = true;
    public final boolean enableStartPadding = true;
    public final boolean enableEndPadding = true;
    public final Field2<Float> visualTop;
    /**
     * Defaults to false; while it is false, onContainerChanged binds nothing.
     */
    public boolean applyDefaultBehavior;

    public PaddedRecyclerView(Context context) {
        super(context);
        paddingHandler = new PaddingController(this);
        // clipToPadding false lets rows draw inside the padding area; the item animator is
        // removed.
        setClipToPadding(false);
        setItemAnimator(null);
        WritableField<Integer> paddingTop = getPaddingHandler().paddingTop;
        startPadding.setValue(Dimens.defaultPadding);
        // paddingTop comes from paddingHandler, so the handler must be created before visualTop is
        // combined.
        visualTop = ParcelUtil.combineTwoFields(scrollY, paddingTop, new FirstChildOffsetCalculator(this));
    }

    @Override
    public void onContainerChanged(DrawerContainerLayout layoutManager) {
        // Each binding also depends on its own ViewUtils check for that side.
        if (getApplyDefaultBehaviorInLayoutManager()) {
            if (ViewUtils.shouldPadTop(this)) {
                getTopPaddingValue().bindTo(FlowKt.plus(topPadding, layoutManager.getTargetVisualTopPadding()));
            }
            if (ViewUtils.shouldPadStart(this)) {
                // The list order must be start padding, left drawer width, then the left flag, to
                // match the indices LeftPaddingCombiner reads.
                getPaddingHandler().paddingStart.bindTo(ParcelUtil.combineFields((java.util.List) kotlin.collections.CollectionsKt.listOf(new Field2[]{startPadding, layoutManager.getBestLinearizedLeftDrawerWidth(), layoutManager.getIsLinearizedLeft()}), new LeftPaddingCombiner()));
            }
            if (ViewUtils.shouldPadEnd(this)) {
                // The end padding mirrors startPadding directly, with no drawer term.
                getPaddingHandler().paddingEnd.bindTo(startPadding);
            }
        }
    }

    @Override public boolean getApplyDefaultBehaviorInLayoutManager() {
        return applyDefaultBehavior;
    }

    public void setApplyDefaultBehaviorInLayoutManager(boolean value) {
        applyDefaultBehavior = value;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        int oldPaddingTop = getPaddingTop();
        super.setPadding(left, top, right, bottom);
        getPaddingHandler().applyPadding(left, top, right, bottom);
        // For example, an old top of 100 and a new top of 150 give a delta of -50: the scrollY
        // field drops by 50 and the list scrolls by -50. Nothing happens when the top padding is
        // unchanged.
        int delta = -top + oldPaddingTop;
        if (oldPaddingTop != top) {
            scrollY.updateWith(new Increment(delta));
            try {
                scrollBy(0, delta);
            } catch (IndexOutOfBoundsException e) {
                // scroll failures are ignored
            } catch (IllegalStateException e) {
                // scroll failures are ignored
            }
        }
    }

    /**
     * Only ACTION_DOWN is filtered; all later events pass through. An x exactly at the left
     * padding, or at width minus the right padding, counts as padding and returns false without
     * calling super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a touch that starts on the horizontal padding is not dispatched
        return ((ev.getX() > getPaddingLeft() && ev.getX() < getWidth() - getPaddingRight())
                || ev.getActionMasked() != MotionEvent.ACTION_DOWN) && super.dispatchTouchEvent(ev);
    }

    public final Field2<Float> getScrollXField() {
        return scrollX;
    }

    public WritableField<Integer> getTopPaddingValue() {
        return getPaddingHandler().paddingTop;
    }

    @Override public Field2<Float> getScroll() {
        return scrollY;
    }

    @Override
    public Field2<Float> getVisualTop() {
        return visualTop;
    }

    public WritableField<Integer> getLeftPaddingValue() {
        return getPaddingHandler().paddingLeft;
    }

    public WritableField<Integer> getRightPaddingValue() {
        return getPaddingHandler().paddingRight;
    }

    /**
     * Returns the child with the smallest adapter position, skipping children at -1 (no position).
     * The result is null when there are no children or none has a position.
     */
    public final View getFirstView() {
        int firstPosition = -1;
        View firstView = null;
        for (int i = 0; i < getChildCount(); i++) {
            int childPosition = getChildAdapterPosition(getChildAt(i));
            if (childPosition != -1 && (firstPosition == -1 || firstPosition > childPosition)) {
                firstPosition = childPosition;
                firstView = getChildAt(i);
            }
        }
        return firstView;
    }

    @Override public boolean isHorizontalPaddingEnabled() {
        return enableStartPadding;
    }

    @Override public boolean isPaddingApplicable() {
        return enableTopPadding;
    }

    @Override public boolean isVerticalPaddingEnabled() {
        return enableEndPadding;
    }

    @Override public PaddingController getPaddingHandler() {
        return paddingHandler;
    }

    /**
     * Only a SavedState restores the scroll fields; any other state goes straight to super.
     */
    @Override public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            super.onRestoreInstanceState(((SavedState) state).getSuperState());
            scrollX.setValue(((SavedState) state).scrollX);
            scrollY.setValue(((SavedState) state).scrollY);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // A null super state throws NullPointerException instead of saving the scroll values.
        Parcelable i = super.onSaveInstanceState();
        if (i == null) {
            throw new NullPointerException();
        } else {
            return new SavedState(i, scrollX.getValue(), scrollY.getValue());
        }
    }

    @Override public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        View firstView = getFirstView();
        Integer firstViewPosition = firstView != null ? getChildAdapterPosition(firstView) : null;
        // The clamp minimum is the top padding only when the first visible item is past position
        // 0, and it applies only on an axis the layout manager can scroll. For example, a vertical
        // list at position 3 with padding 80 sets scrollY to max(80, scrollY + dy).
        int initialOffset = firstViewPosition != null && firstViewPosition > 0 ? getPaddingTop() : 0;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int initialYOffset = layoutManager != null && layoutManager.canScrollVertically() ? initialOffset : 0;
        RecyclerView.LayoutManager layoutManager2 = getLayoutManager();
        int initialXOffset = (layoutManager2 != null && layoutManager2.canScrollHorizontally()) ? initialOffset : 0;

        scrollY.updateWith(new PaddingClamp(0, initialYOffset, dy));
        scrollX.updateWith(new PaddingClamp(1, initialXOffset, dx));

        View firstView2 = getFirstView();
        // When item 0 is visible, both values are overwritten exactly from its offset; with
        // padding top 80 and a child top of 50, scrollY becomes 30.
        boolean shouldAddTopPadding = firstView2 != null && (getChildAdapterPosition(firstView2) == 0);
        if (shouldAddTopPadding) {
            scrollY.setValue((float) (getPaddingTop() - firstView2.getTop()));
            scrollX.setValue((float) (getPaddingLeft() - firstView2.getLeft()));
        }
    }

    @Override
    public boolean anyPropertyApplied(Function1<? super PaddedView, Boolean> isPropertyApplied) {
        return ViewUtils.anyPropertyApplied(this, isPropertyApplied);
    }

    @Override
    public void onAttached(StackScreen<?, ?, ?> stackItem) {
        // topPadding is bound first, then the container's bindings run. Those bindings take effect
        // only if applyDefaultBehavior was set beforehand.
        topPadding.bindTo(stackItem.pendingOffset);
        onContainerChanged(stackItem.stack.container);
    }
    /**
     * Stores the super state plus two floats.
     */
    public static final class SavedState extends AbsSavedState {

        public final float scrollX;
        public final float scrollY;

        public SavedState(Parcel in) {
            // The super state is read with RecyclerView.LayoutManager's class loader; the floats
            // follow in the order writeToParcel writes them.
            super(in, RecyclerView.LayoutManager.class.getClassLoader());
            this.scrollX = in.readFloat();
            this.scrollY = in.readFloat();
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.getSuperState(), flags);
            dest.writeFloat(this.scrollX);
            dest.writeFloat(this.scrollY);
        }

        @Keep
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            @Override public Object createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override public Object[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public SavedState(Parcelable superState, float scrollX, float scrollY) {
            super(superState);
            this.scrollX = scrollX;
            this.scrollY = scrollY;
        }
    }

    @Override public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        // Relative padding goes to applyPaddingRtl, while setPadding uses applyPadding.
        getPaddingHandler().applyPaddingRtl(start, top, end, bottom);
    }
}
