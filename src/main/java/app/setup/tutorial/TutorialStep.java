/*
 * Base for one tutorial page: it holds the description and skippable flag and builds its content
 * view through createView. TutorialLayout's adapter calls onHide when a page is created or leaves
 * the current position and onShow when it becomes current; the default hooks only check their
 * arguments for null.
 */
package app.setup.tutorial;

import android.view.View;

import app.kit.android.setup.SetupActivity2;
import kotlin.jvm.internal.Intrinsics;

public abstract class TutorialStep<T extends View> {
	public final boolean skippable;
	public final CharSequence description;

	public abstract T createView(SetupActivity2 activity);

	public void onShow(SetupActivity2 activity, T view) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		Intrinsics.checkParameterIsNotNull(view, "view");
	}

	public void onHide(SetupActivity2 activity, T view) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		Intrinsics.checkParameterIsNotNull(view, "view");
	}

	public TutorialStep(CharSequence description, boolean skippable) {
		Intrinsics.checkParameterIsNotNull(description, "description");
		this.description = description;
		this.skippable = skippable;
	}
}
