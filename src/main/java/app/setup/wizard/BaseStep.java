/*
 * Template for a two-pane wizard screen. createView makes a SplitPaneLayout and applies the
 * preferred primary height if the subclass gives one. It then asks the subclass for the primary
 * view and then the secondary view, each paired with its layout params. Both calls receive the
 * split pane's stacked field, so the views can adapt when the panes stack.
 */
package app.setup.wizard;

import android.view.View;
import android.widget.FrameLayout;

import app.dataflow.Field2;
import app.kit.android.setup.Screen;
import app.kit.android.setup.SetupActivity2;
import app.ui.split.SplitPaneLayout;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseStep extends Screen {

	@Override
	public View createView(SetupActivity2 activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		SplitPaneLayout splitPane = new SplitPaneLayout(activity);
		// The default null skips the call and leaves the split pane's own sizing in place.
		Integer preferredPrimaryViewHeight = this.getPreferredPrimaryViewHeight();
		if (preferredPrimaryViewHeight != null) {
			int preferredPrimaryViewHeight1 = preferredPrimaryViewHeight.intValue();
			splitPane.setPreferredPrimaryViewHeight(preferredPrimaryViewHeight1);
		}
		Pair<View, FrameLayout.LayoutParams> primaryView = this.createPrimaryView(activity, splitPane.stacked);
		View mainView = primaryView.getFirst();
		FrameLayout.LayoutParams params = primaryView.getSecond();
		splitPane.setPrimaryView(mainView, params);
		Pair<View, FrameLayout.LayoutParams> subView = this.createSecondaryView(activity, splitPane.stacked);
		View layout = subView.getFirst();
		params = subView.getSecond();
		splitPane.setSecondaryView(layout, true, params);
		return splitPane;
	}

	/**
	 * Subclasses return a pixel height to request a preferred primary pane height.
	 */
	public Integer getPreferredPrimaryViewHeight() {
		return null;
	}

	public abstract Pair<View, FrameLayout.LayoutParams> createPrimaryView(SetupActivity2 activity, Field2<Boolean> stacked);

	public abstract Pair<View, FrameLayout.LayoutParams> createSecondaryView(SetupActivity2 activity, Field2<Boolean> stacked);
}
