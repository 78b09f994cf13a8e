/*
 * Builds a paged tutorial from a list of steps. The add methods append VideoItem steps and return
 * this for chaining, so steps must be added before createView runs. createView stacks a pager of
 * StepView pages over a bottom ButtonBarLayout inside one FrameLayout. The bar's height and the
 * layout's bounds, through isSmall, feed every page's padding and orientation. The adapter fires
 * onHide and onShow as the current page changes. The primary button either advances or finishes
 * and is labelled to match; the close button is visible only before the last page.
 */
package app.setup.tutorial;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.dataflow.Field2;
import view.binding.ViewBindingsKt;
import app.ui.observe.ViewObservables;
import app.dataflow.operators.ParcelUtil;
import app.view.main.Rect2;
import app.kit.android.setup.Screen;
import app.kit.android.setup.SetupActivity2;
import app.kit.android.setup.StringIds;
import app.ui.split.ButtonBarLayout;
import app.ui.util.Dimens;
import f.a.a.i.parcel.SparseStatePagerAdapter;
import app.base2.BaseApplication;
import app.ui.widget2.PagerView;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TutorialLayout extends Screen {

	/**
	 * Builds an android.resource URI from the app's package name and the numeric raw resource id,
	 * wraps it with the description in a VideoItem and appends it to steps.
	 */
	public final TutorialLayout addVideoStep(CharSequence description, int videoId, boolean skippable) {
		Intrinsics.checkParameterIsNotNull(description, "description");
		Uri videoUri = Uri.parse("android.resource://" + BaseApplication.get().getPackageName() + '/' + videoId);
		Intrinsics.checkExpressionValueIsNotNull(videoUri, "Uri.parse(\"android.resou\u2026me() + \"/\" + videoRawRes)");
		Intrinsics.checkParameterIsNotNull(description, "description");
		Intrinsics.checkParameterIsNotNull(videoUri, "videoUri");
		VideoItem tutorialStep = new VideoItem(description, videoUri, skippable);
		Intrinsics.checkParameterIsNotNull(tutorialStep, "tutorialStep");
		this.steps.add(tutorialStep);
		return this;
	}

	/**
	 * Resolves the description string resource through the application context, then delegates to
	 * addVideoStep.
	 */
	public final TutorialLayout addVideoStepFromRes(int description, int videoId, boolean skippable) {
		String videoDescription = BaseApplication.get().getString(description);
		Intrinsics.checkExpressionValueIsNotNull(videoDescription, "BaseApplication.get().getString(description)");
		this.addVideoStep(videoDescription, videoId, skippable);
		return this;
	}

	/**
	 * Assembles the pager, adapter, buttons, indicator and padding bindings; they all read the
	 * steps list, so it should be complete before this runs.
	 */
	@Override
	public View createView(final SetupActivity2 activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		FrameLayout layout = new FrameLayout(activity);
		final ButtonBarLayout buttonBar = new ButtonBarLayout(activity);
		// These three fields are created once and handed to every StepView the adapter creates.
		final Field2<Integer> buttonBarHeight = ViewObservables.height(buttonBar);
		final Field2<Rect2> layoutBounds = ViewObservables.bounds(layout);
		final Field2<Boolean> isSmall = layoutBounds.map(LargeScreenCheck.INSTANCE);
		final PagerView pager = new PagerView(activity);
		// The off-screen limit equals the step count and is read only once here, so steps added
		// afterwards don't raise it.
		pager.setOffscreenPageLimit(this.steps.size());
		pager.setAdapter(new SparseStatePagerAdapter() {
			@Override
			public View createItemView(ViewGroup parent, int index) {
				Intrinsics.checkParameterIsNotNull(parent, "parent");
				TutorialStep step = steps.get(index);
				Intrinsics.checkExpressionValueIsNotNull(step, "steps[index]");
				Field2<Integer> bottomBarHeight = buttonBarHeight;
				Field2<Boolean> small = isSmall;
				StepView view = new StepView(activity, step, bottomBarHeight, small);
				Intrinsics.checkParameterIsNotNull(activity, "activity");
				// A new page always starts hidden; onShow is called only from setPrimaryItem once
				// the page becomes current.
				view.step.onHide(activity, (View) view.content);
				return view;
			}

			// The page last passed to onShow; null until the first primary item is set.
			public StepView<?> currentView;

			@Override
			public int getCount() {
				return steps.size();
			}

			@Override
			public void setPrimaryItem(ViewGroup container, int index, Object item) {
				Intrinsics.checkParameterIsNotNull(container, "container");
				Intrinsics.checkParameterIsNotNull(item, "item");
				// The identity check makes repeated calls for the same page do nothing; on a
				// change, the previous page is hidden before the new one is shown.
				if (currentView != item) {
					if (currentView != null) {
						StepView<?> previous = currentView;
						Intrinsics.checkParameterIsNotNull(activity, "activity");
						((TutorialStep) previous.step).onHide(activity, (View) previous.content);
					}
					currentView = (StepView<?>) item;
					StepView current = currentView;
					Intrinsics.checkParameterIsNotNull(activity, "activity");
					current.step.onShow(activity, (View) current.content);
				}
			}
		});

		layout.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		Button primaryButton = buttonBar.getPrimaryButton();
		primaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// On the last index or beyond, the button finishes the activity; otherwise it
				// animates to the next page. With 4 steps, item 3 finishes and item 2 moves to 3.
				if (pager.getCurrentItem() >= TutorialLayout.this.steps.size() - 1) {
					activity.finish();
				} else {
					pager.setCurrentItem(pager.getCurrentItem() + 1, true);
				}
			}
		});
		Field2<Integer> pageCount = pager.getPageCount();
		Intrinsics.checkExpressionValueIsNotNull(pageCount, "viewPager.pageCount");
		Field2<Float> pagerPosition = pager.getPagerPosition();
		Intrinsics.checkExpressionValueIsNotNull(pagerPosition, "viewPager.pagerPosition");
		// The label is recomputed from page count and position, so it turns to close as the pager
		// reaches the last page.
		ViewBindingsKt.setText(primaryButton, ParcelUtil.combineTwoFields(pageCount, pagerPosition, NextButtonTextFunction.INSTANCE));
		// Worm-style page dots follow the pager interactively, with a 4 dp radius, in the bar's
		// center slot.
		PageIndicatorView indicator = new PageIndicatorView(pager.getContext());
		indicator.setAnimationType(AnimationType.WORM);
		indicator.setViewPager(pager);
		indicator.setInteractiveAnimation(true);
		indicator.setRadius(Dimens.dpToPxFloat(4.0f));
		buttonBar.setCenterView(indicator);
		Button secondaryButton = buttonBar.getSecondaryButton();
		secondaryButton.setText(StringIds.utils_common_close_action);
		secondaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				activity.finish();
			}
		});
		Field2<Integer> pageCount2 = pager.getPageCount();
		Intrinsics.checkExpressionValueIsNotNull(pageCount2, "viewPager.pageCount");
		Field2<Float> pagerPosition2 = pager.getPagerPosition();
		Intrinsics.checkExpressionValueIsNotNull(pagerPosition2, "viewPager.pagerPosition");
		// Visible only while the position is before the last page; there, the primary button
		// already closes.
		ViewBindingsKt.setVisible(secondaryButton, ParcelUtil.combineTwoFields(pageCount2, pagerPosition2, ShowNextPredicate.INSTANCE));
		layout.addView(buttonBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		Field2<Integer> startPadding = layoutBounds.map(ProgressPaddingFunction.INSTANCE);
		Intrinsics.checkParameterIsNotNull(buttonBar, "$this$setPaddingStart");
		Intrinsics.checkParameterIsNotNull(startPadding, "padding");
		// The layout direction is checked once here, so the start padding goes to the right under
		// RTL and to the left otherwise.
		if (ViewUtils.isRtl(buttonBar)) {
			ViewBindingsKt.setPaddingRight(buttonBar, startPadding);
		} else {
			ViewBindingsKt.setPaddingLeft(buttonBar, startPadding);
		}
		return layout;
	}

	/**
	 * Ordered steps; adapter index i shows steps.get(i), and getCount reads the list's current
	 * size.
	 */
	public final ArrayList<TutorialStep<?>> steps = new ArrayList<>(10);
}
