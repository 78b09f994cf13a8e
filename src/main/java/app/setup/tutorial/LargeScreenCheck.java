/*
 * Returns true when the given bounds are narrower than 480 dp in pixels; TutorialLayout maps its
 * layout bounds through this to get the isSmall flag shared by its steps.
 */
package app.setup.tutorial;

import app.view.main.Rect2;
import app.ui.util.Dimens;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LargeScreenCheck extends Lambda implements Function1 {

	public final static LargeScreenCheck INSTANCE = new LargeScreenCheck();

	public LargeScreenCheck() {
		super(1);
	}

	@Override
	public Object invoke(Object bounds) {
		Rect2 r = (Rect2) bounds;
		Intrinsics.checkParameterIsNotNull(r, "r");
		return r.width() < Dimens.dpToPx(480);
	}
}
