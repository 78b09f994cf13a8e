/*
 * A FrameLayout whose padding follows observable fields of a DrawerContainerLayout. onAttached
 * binds additionalTopPadding to the stack screen's pendingOffset, then calls onContainerChanged
 * with the stack's container. Only when applyDefaultBehaviorInLayoutManager is true,
 * onContainerChanged binds the PaddingController's top, start and end fields to values derived
 * from that container. It reads applyDefaultBehaviorInLayoutManager and useSmallTopPadding at that
 * moment, so both must be set before attaching; a later change takes effect only on the next
 * onContainerChanged. Direct padding calls reach both the view and the controller.
 */
package app.pager.parallax;

import android.content.Context;
import android.widget.FrameLayout;

import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.stack2.ChildAttachListener;
import app.ui.stack2.StackScreen;
import app.ui.theme.PaddingController;
import app.ui.theme.VisualTopProvider;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class PaddedFrameLayout extends FrameLayout implements VisualTopProvider, PaddedView, ChildAttachListener {

    /**
     * The controller is built with this view. Field initializers run after the FrameLayout
     * constructor returns, in the order written.
     */
    public final PaddingController paddingHandler = new PaddingController(this);
    public boolean applyDefaultBehaviorInLayoutManager;
    public final Field2<Float> visualTop = ViewUtils.visualTopOf(this);
    /**
     * Extra top padding, starting at 0 and bound to the stack screen's pendingOffset in
     * onAttached.
     */
    public final WritableField<Integer> additionalTopPadding = new ObservableField<>(0);
    public boolean useSmallTopPadding;
    /**
     * All three capability flags are always true, so each predicate in this package answers true
     * for this view.
     */
    public final boolean paddingApplicable = true;
    public final boolean horizontalPaddingEnabled = true;
    public final boolean verticalPaddingEnabled = true;

    {
        // Children are not clipped at the padding edge, so content may draw into the padded area.
        setClipToPadding(false);
    }

    public PaddedFrameLayout(Context context) {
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
    public boolean getApplyDefaultBehaviorInLayoutManager() {
        return this.applyDefaultBehaviorInLayoutManager;
    }

    public void setApplyDefaultBehaviorInLayoutManager(boolean applyDefaultBehaviorInLayoutManager) {
        this.applyDefaultBehaviorInLayoutManager = applyDefaultBehaviorInLayoutManager;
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
        // Relative values go to applyPaddingRtl, so start and end are passed as given rather than
        // as left and right.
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
            // Each of the three bindings below happens only when its ViewUtils check passes.
            // Otherwise this call leaves that side of the controller untouched.
            if (usesTopPadding()) {
                Intrinsics.checkExpressionValueIsNotNull(paddingHandler.top, "paddingHandler.paddingTop()");
                // Top is additionalTopPadding combined by FlowKt.plus with the small or regular
                // target top padding, chosen by useSmallTopPadding at this call.
                paddingHandler.top.bindTo(FlowKt.plus(additionalTopPadding,
                        useSmallTopPadding
                                ? layoutManager.getSmallTargetVisualTopPadding()
                                : layoutManager.getTargetVisualTopPadding())
                );
            }

            if (ViewUtils.shouldPadStart(this)) {
                // The list order must match StartPaddingFunction's indices: linearized left drawer
                // width, linearized flag, total width. Example: with the flag false and a total
                // width of dpToPx(800), start becomes the drawer width plus dpToPx(16).
                paddingHandler.start.bindTo(
                        ParcelUtil.combineFields(
                                (java.util.List) kotlin.collections.CollectionsKt.listOf(new Field2[]{layoutManager.getBestLinearizedLeftDrawerWidth(),
                                        layoutManager.getIsLinearizedLeft(),
                                        layoutManager.getTotalWidth()}),
                                new StartPaddingFunction())
                );
            }
            if (ViewUtils.shouldPadEnd(this)) {
                // End padding is dpToPx(8) below a total width of dpToPx(600), and dpToPx(16)
                // otherwise.
                paddingHandler.end.bindTo(layoutManager.getTotalWidth().map(EndPaddingFunction.INSTANCE));
            }
        }
    }

    /**
     * @param stackItem the item to which this layout has been assigned
     */
    @Override
    public void onAttached(@NotNull StackScreen<?, ?, ?> stackItem) {
        Intrinsics.checkParameterIsNotNull(stackItem, "stackItem");
        additionalTopPadding.bindTo(stackItem.pendingOffset);
        // A null container fails the check below with an exception instead of reaching
        // onContainerChanged.
        DrawerContainerLayout layoutManager = stackItem.stack.container;
        Intrinsics.checkExpressionValueIsNotNull(layoutManager, "stackItem.layoutManager");
        onContainerChanged(layoutManager);
    }

    @Override
    public Field2<Float> getVisualTop() {
        return this.visualTop;
    }

    /**
     * This value is read only inside onContainerChanged, so set it before the view is attached.
     */
    public final void setUseSmallTopPadding(boolean useSmallTopPadding) {
        this.useSmallTopPadding = useSmallTopPadding;
    }
}
