/*
 * Contract for views whose padding a container drives. It covers the capability flags read by the
 * predicates, a PaddingController, the parent, and whether container-based default padding
 * applies.
 */
package app.pager.parallax;

import android.view.ViewParent;

import app.ui.stack2.ChildAttachListener;
import app.ui.stack2.ContainerListener;
import app.ui.theme.PaddingController;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public interface PaddedView extends ContainerListener, ChildAttachListener {

    boolean isPaddingApplicable();
    boolean isVerticalPaddingEnabled();
    boolean isHorizontalPaddingEnabled();

    boolean anyPropertyApplied(Function1<? super PaddedView, Boolean> isPropertyApplied);

    @NotNull
    PaddingController getPaddingHandler();

    /**
     * Matches View.getParent, so implementing views satisfy it without extra code.
     */
    ViewParent getParent();

    boolean getApplyDefaultBehaviorInLayoutManager();
}
