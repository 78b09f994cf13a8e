/*
 * A LinearLayout with the same padding flow as the frame and scroll variants. onAttached binds
 * additionalTopPadding to the stack screen's pendingOffset, then calls onContainerChanged. Only
 * when applyDefaultBehaviorInLayoutManager is true, onContainerChanged binds the
 * PaddingController's top, start and end to fields derived from the DrawerContainerLayout. Unlike
 * those variants, it has no small top padding choice and always uses the regular target. The flag
 * must be set before attaching, because it is read only during onContainerChanged.
 */
package app.pager.parallax;

import android.content.Context;
import android.widget.LinearLayout;

import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.stack2.ChildAttachListener;
import app.ui.stack2.StackScreen;
import app.ui.theme.PaddingController;
import app.ui.theme.VisualTopProvider;
import app.dataflow.field.ObservableField;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class PaddedLinearLayout extends LinearLayout implements VisualTopProvider, PaddedView, ChildAttachListener {

    public final PaddingController paddingHandler = new PaddingController(this);
    public final Field2<Float> visualTop = ViewUtils.visualTopOf(this);
    public final WritableField<Integer> additionalTopPadding;
    public final boolean paddingApplicable;
    public final boolean horizontalPaddingEnabled;
    public final boolean verticalPaddingEnabled;

    public PaddedLinearLayout(Context context) {
        super(context);
        // Fields are set here, after the LinearLayout constructor. paddingHandler and visualTop,
        // initialized at their declarations, are already set by this point.
        additionalTopPadding = new ObservableField<>(0);
        // Children are not clipped at the padding edge, so they may draw into the padded area.
        setClipToPadding(false);
        // Every capability flag is true, so the three predicates in this package always answer
        // true for this view.
        paddingApplicable = true;
        horizontalPaddingEnabled = true;
        verticalPaddingEnabled = true;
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
     * Defaults to false, so no binding happens until it is set to true before attaching.
     */
    public boolean applyDefaultBehaviorInLayoutManager;

    public void setApplyDefaultBehaviorInLayoutManager(boolean applyDefaultBehaviorInLayoutManager) {
        this.applyDefaultBehaviorInLayoutManager = applyDefaultBehaviorInLayoutManager;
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
        if (getApplyDefaultBehaviorInLayoutManager()) {
            PaddingController paddingHandler = getPaddingHandler();
            // Each binding below runs only when its ViewUtils check passes. Otherwise this call
            // leaves that side unchanged.
            if (usesTopPadding()) {
                Intrinsics.checkExpressionValueIsNotNull(paddingHandler.top, "paddingHandler.paddingTop()");
                // Top is additionalTopPadding combined by FlowKt.plus with the container's regular
                // target top padding.
                paddingHandler.top.bindTo(
                        FlowKt.plus(additionalTopPadding, layoutManager.getTargetVisualTopPadding()));
            }
            if (ViewUtils.shouldPadStart(this)) {
                // The list order must match LinearStartPaddingFunction's indices 0 to 2. Example:
                // drawer width 240, not linearized, with a total width below dpToPx(600), gives
                // 240 + dpToPx(8); a linearized layout gives 240.
                paddingHandler.start.bindTo(
                        ParcelUtil.combineFields(
                                (java.util.List) kotlin.collections.CollectionsKt.listOf(new Field2[]{layoutManager.getBestLinearizedLeftDrawerWidth(),
                                        layoutManager.getIsLinearizedLeft(),
                                        layoutManager.getTotalWidth()}),
                                new LinearStartPaddingFunction())
                );
            }

            if (ViewUtils.shouldPadEnd(this)) {
                // End follows the total width: dpToPx(8) below dpToPx(600), and dpToPx(16)
                // otherwise.
                paddingHandler.end.bindTo(layoutManager.getTotalWidth().map(LinearEndPaddingFunction.INSTANCE));
            }
        }
    }

    /**
     * @param stackItem the item to which this layout has been assigned
     */
    @Override
    public void onAttached(@NotNull StackScreen<?, ?, ?> stackItem) {
        Intrinsics.checkParameterIsNotNull(stackItem, "stackItem");
        // pendingOffset from the stack screen feeds the extra top padding that onContainerChanged
        // adds to the top.
        additionalTopPadding.bindTo(stackItem.pendingOffset);
        DrawerContainerLayout layoutManager = stackItem.stack.container;
        // A null container fails this check with an exception before onContainerChanged is
        // reached.
        Intrinsics.checkExpressionValueIsNotNull(layoutManager, "stackItem.layoutManager");
        onContainerChanged(layoutManager);
    }

    @Override
    public Field2<Float> getVisualTop() {
        return this.visualTop;
    }
}
