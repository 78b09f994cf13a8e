/*
 * A ScrollView whose padding follows a DrawerContainerLayout, and which publishes its vertical
 * scroll position as a field. onAttached binds additionalTopPadding to the stack screen's
 * pendingOffset and calls onContainerChanged. That call binds the PaddingController's top, start
 * and end only when applyDefaultBehaviorInLayoutManager is true. It also reads useSmallTopPadding,
 * so set both first. onScrollChanged keeps the scroll field current, and dispatchTouchEvent keeps
 * new touches in the side padding from reaching the content.
 */
package app.pager.parallax;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.WritableField;
import app.dataflow.field.MutableState;
import app.dataflow.field.ObservableField;
import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.stack2.ChildAttachListener;
import app.ui.stack2.StackScreen;
import app.ui.theme.PaddingController;
import app.ui.theme.ScrollProvider;
import app.ui.theme.VisualTopProvider;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class PaddedScrollView extends ScrollView implements ScrollProvider, VisualTopProvider, PaddedView, ChildAttachListener {

    public final PaddingController paddingHandler = new PaddingController(this);
    /**
     * Vertical scroll offset in pixels, starting at 0 and updated by onScrollChanged.
     */
    public final MutableField<Float> scroll = new MutableState<>(0.0f);
    public final Field2<Float> visualTop = ViewUtils.visualTopOf(this);
    /**
     * Extra top padding, starting at 0 and bound to the stack screen's pendingOffset in
     * onAttached.
     */
    public final WritableField<Integer> additionalTopPadding = new ObservableField<>(0);
    public boolean useSmallTopPadding;
    /**
     * All three flags are always true, so each capability predicate answers true for this view.
     */
    public final boolean paddingApplicable = true;
    public final boolean horizontalPaddingEnabled = true;
    public final boolean verticalPaddingEnabled = true;

    {
        // Not clipping to padding lets scrolled content draw into the padded area instead of being
        // cut at its edge.
        setClipToPadding(false);
    }

    public PaddedScrollView(Context context) {
        super(context);
    }

    public boolean usesTopPadding() {
        return ViewUtils.shouldPadTop(this);
    }

    @NotNull
    @Override
    public PaddingController getPaddingHandler() {
        return this.paddingHandler;
    }

    @Override
    public boolean isPaddingApplicable() {
        return paddingApplicable;
    }

    @Override
    public boolean isVerticalPaddingEnabled() {
        return verticalPaddingEnabled;
    }

    @Override
    public boolean isHorizontalPaddingEnabled() {
        return horizontalPaddingEnabled;
    }

    @Override
    public boolean anyPropertyApplied(@NotNull Function1<? super PaddedView, Boolean> isPropertyApplied) {
        Intrinsics.checkParameterIsNotNull(isPropertyApplied, "isPropertyApplied");
        return ViewUtils.anyPropertyApplied(this, isPropertyApplied);
    }

    @Override
    public boolean getApplyDefaultBehaviorInLayoutManager() {
        return applyDefaultBehaviorInLayoutManager;
    }
    /**
     * Defaults to false, leaving padding unbound until it is set to true before attaching.
     */
    public boolean applyDefaultBehaviorInLayoutManager;

    public void setApplyDefaultBehaviorInLayoutManager(boolean applyDefaultBehaviorInLayoutManager) {
        this.applyDefaultBehaviorInLayoutManager = applyDefaultBehaviorInLayoutManager;
    }

    // Touches that start inside the horizontal padding are not dispatched
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "ev");
        // Action 0 is ACTION_DOWN. A down is dispatched only when x lies strictly between the left
        // padding and the width minus the right padding; every other action is always dispatched.
        // Returning false for a refused down means this view does not take that gesture. Example:
        // with width 400 and both paddings 40, a down at x 30 or exactly 40 is refused, while one
        // at 200 goes through.
        return ((motionEvent.getX() > ((float) getPaddingLeft())
                && motionEvent.getX() < ((float) (getWidth() - getPaddingRight()))
                || motionEvent.getActionMasked() != 0)
                && super.dispatchTouchEvent(motionEvent));
    }

    /**
     * @param paddingLeft   the left padding to assign to this view, in pixels. Might be changed if [getApplyDefaultBehaviorInLayoutManager] is true
     * @param paddingTop    the top padding to assign to this view, in pixels. Might be changed if [getApplyDefaultBehaviorInLayoutManager] is true
     * @param paddingRight  the right padding to assign to this view, in pixels. Might be changed if [getApplyDefaultBehaviorInLayoutManager] is true
     * @param paddingBottom the bottom padding to assign to this view, in pixels. Might be changed if [getApplyDefaultBehaviorInLayoutManager] is true
     */
    @Override
    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        getPaddingHandler().applyPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * See [setPadding]
     */
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        // Start and end reach the controller through applyPaddingRtl rather than as left and
        // right.
        getPaddingHandler().applyPaddingRtl(start, top, end, bottom);
    }

    /**
     * @param layoutManager the layout manager whose sizes drive the padding of this view
     */
    @Override
    public void onContainerChanged(@NotNull DrawerContainerLayout layoutManager) {
        Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
        if (this.getApplyDefaultBehaviorInLayoutManager()) {
            PaddingController paddingHandler = getPaddingHandler();
            // Each binding below runs only when its ViewUtils check passes.
            if (usesTopPadding()) {
                Intrinsics.checkExpressionValueIsNotNull(paddingHandler.top, "paddingHandler.paddingTop()");
                // Top combines additionalTopPadding, via FlowKt.plus, with the small or regular
                // target top padding, picked by useSmallTopPadding at this call.
                paddingHandler.top.bindTo(FlowKt.plus(additionalTopPadding,
                        useSmallTopPadding
                                ? layoutManager.getSmallTargetVisualTopPadding()
                                : layoutManager.getTargetVisualTopPadding())
                );
            }

            // Without braces, this if guards only the start binding below. The list order must
            // match ScrollStartPaddingFunction: drawer width, linearized flag, total width.
            if (ViewUtils.shouldPadStart(this))
            paddingHandler.start.bindTo(
                    ParcelUtil.combineFields(
                            (java.util.List) kotlin.collections.CollectionsKt.listOf(new Field2[]{layoutManager.getBestLinearizedLeftDrawerWidth(),
                                    layoutManager.getIsLinearizedLeft(),
                                    layoutManager.getTotalWidth()}),
                            new ScrollStartPaddingFunction())
            );
            // Guards only the end binding, which is dpToPx(8) when the total width is below
            // dpToPx(600) and dpToPx(16) otherwise.
            if (ViewUtils.shouldPadEnd(this))
            paddingHandler.end.bindTo(layoutManager.getTotalWidth()
                    .map(ScrollEndPaddingFunction.INSTANCE));
        }
    }

    /**
     * @param stackItem the item to which this layout has been assigned
     */
    @Override
    public void onAttached(@NotNull StackScreen<?, ?, ?> stackItem) {
        Intrinsics.checkParameterIsNotNull(stackItem, "stackItem");
        additionalTopPadding.bindTo(stackItem.pendingOffset);
        DrawerContainerLayout layoutManager = stackItem.stack.container;
        // A null container fails this check with an exception before onContainerChanged runs.
        Intrinsics.checkExpressionValueIsNotNull(layoutManager, "stackItem.layoutManager");
        onContainerChanged(layoutManager);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new vertical position t is published; the horizontal l is not used.
        scroll.setValue((float) t);
    }

    @Override
    public Field2<Float> getScroll() {
        return this.scroll;
    }

    @Override
    public Field2<Float> getVisualTop() {
        return this.visualTop;
    }

    /**
     * This value is read only in onContainerChanged, so it must be set before attaching to affect
     * the top binding.
     */
    public final void setUseSmallTopPadding(boolean useSmallTopPadding) {
        this.useSmallTopPadding = useSmallTopPadding;
    }
}
