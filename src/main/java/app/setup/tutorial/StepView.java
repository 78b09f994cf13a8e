/*
 * Lays out one tutorial page as a split pane: the primary pane is a PhoneFrameLayout holding the
 * step's own content view, and the secondary pane is a centered title showing the step's
 * description. The orientation binding receives the negation of isSmall. Paddings are bound to the
 * button-bar height and isSmall through the two BottomPaddingFunction rules, so the page keeps
 * clear of the bar that TutorialLayout overlays at the bottom. The step and its content are kept
 * in fields so the pager adapter can call onShow and onHide later.
 */
package app.setup.tutorial;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.dataflow.Field2;
import view.binding.BindingKeys;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import view.binding.ViewStateHolder;
import view.binding.ViewStatesKt;
import app.view.binding.OrientationSetter;
import app.view.binding.VerticalGetter;
import app.dataflow.operators.ParcelUtil;
import data.result.transform.FlowKt;
import app.kit.android.setup.SetupActivity2;
import app.ui.split.SplitPaneLayout;
import app.ui.util.Dimens;
import androidx.appcompat.widget.AppCompatTextView;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ViewConstructor")
public final class StepView<T extends View> extends SplitPaneLayout {

	public final Field2<Integer> bottomBarHeight;
	public final TutorialStep<T> step;
	/**
	 * The same field is shared by every page of a TutorialLayout; it is true while the layout is
	 * narrower than 480 dp.
	 */
	public final Field2<Boolean> isSmall;
	public final T content;
	public final AppCompatTextView titleView;

	public StepView(SetupActivity2 activity, TutorialStep<T> step, Field2<Integer> bottomBarHeight, Field2<Boolean> isSmall) {
		super(activity);
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		Intrinsics.checkParameterIsNotNull(step, "step");
		Intrinsics.checkParameterIsNotNull(bottomBarHeight, "bottomBarHeight");
		Intrinsics.checkParameterIsNotNull(isSmall, "isSmall");
		this.step = step;
		this.bottomBarHeight = bottomBarHeight;
		this.isSmall = isSmall;
		// The orientation is bound rather than set, so it follows isSmall as the layout's width
		// crosses the threshold.
		Field2 vertical = FlowKt.negate(isSmall);
		Intrinsics.checkParameterIsNotNull(this, "$this$setOrientation");
		Intrinsics.checkParameterIsNotNull(vertical, "vertical");
		ViewStateHolder states = ViewStatesKt.states(this);
		Object orientationKey = BindingKeys.ORIENTATION;
		states.setState(orientationKey, ViewProperty.create(orientationKey, vertical, VerticalGetter.INSTANCE, OrientationSetter.INSTANCE));
		setGravity(Gravity.CENTER);
		// Bottom padding is 0 on small layouts and the bar height otherwise; for example, a 144 px
		// bar on a wide layout gives 144.
		ViewBindingsKt.setPaddingBottom(this, ParcelUtil.combineTwoFields(bottomBarHeight, isSmall, BottomPaddingFunction.BOTTOM_PADDING));
		// The step builds its content exactly once, here, before the frame that wraps it.
		this.content = step.createView(activity);
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		int dp16 = Dimens.DP16;
		// The frame keeps Dimens.DP16 margins on all four sides inside the primary pane.
		frameParams.setMargins(dp16, dp16, dp16, dp16);
		// The frame gets the negated skippable flag together with the content view.
		PhoneFrameLayout frame = new PhoneFrameLayout(activity, !step.skippable, this.content, activity.createFlow().index);
		setPrimaryView(frame, frameParams);
		this.titleView = new AppCompatTextView(this.getContext(), null, android.R.attr.textAppearanceMedium);
		ViewUtils.setHorizontalPadding(this.titleView, dp16);
		this.titleView.setGravity(Gravity.CENTER);
		this.titleView.setText(step.description);
		setSecondaryView(this.titleView, false, (FrameLayout.LayoutParams) null);
		AppCompatTextView titleView = this.titleView;
		// One combined field feeds both top and bottom title padding: the bar height on small
		// layouts and Dimens.DP32 otherwise.
		Field2 padding = ParcelUtil.combineTwoFields(bottomBarHeight, isSmall, BottomPaddingFunction.VERTICAL_PADDING);
		Intrinsics.checkParameterIsNotNull(titleView, "$this$setPaddingVertical");
		Intrinsics.checkParameterIsNotNull(padding, "padding");
		ViewBindingsKt.setPaddingTop(titleView, padding);
		ViewBindingsKt.setPaddingBottom(titleView, padding);
		ViewUtils.setPaddingAll(this, Dimens.DP16);
	}

	public final Field2<Integer> getBottomBarHeight() {
		return bottomBarHeight;
	}

	public final TutorialStep<T> getStep() {
		return step;
	}
}
