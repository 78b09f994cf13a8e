/*
 * Shared base for the account setup steps. The primary area is a loading spinner with 16dp padding
 * on every side, paired with null layout params. The preferred primary height is 256dp converted
 * to pixels. Going back does nothing beyond checking the argument, so subclasses only supply their
 * secondary views and availability.
 */
package app.accountsetup;

import android.view.View;
import android.widget.FrameLayout;

import app.account.LoadingSpinnerView;
import app.ui.util.Dimens;
import app.kit.android.setup.SetupActivity2;
import app.setup.wizard.BaseStep;
import app.dataflow.Field2;

import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAccountSetupScreen extends BaseStep {
	@Override
	public Pair<View, FrameLayout.LayoutParams> createPrimaryView(SetupActivity2 activity, Field2<Boolean> isVertical) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(isVertical, "isVertical");
		final View view = new LoadingSpinnerView(activity);
		int padding = ViewUtils.dpToPx(view, 16);
		view.setPadding(padding, padding, padding, padding);
		return new Pair<>(view, null);
	}

	@Override
	public void goBack(SetupActivity2 activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public Integer getPreferredPrimaryViewHeight() {
		return Dimens.dpToPx(256);
	}
}
