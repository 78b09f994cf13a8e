package app.setup.tutorial;

import app.view.main.Rect2;
import app.ui.util.Dimens;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Returns true when the width is below 480dp. This result serves as isSmall, so true means the
 * narrow case.
 */
public final class LargeScreenCheck extends Lambda implements Function1<Rect2, Boolean> {

	public final static LargeScreenCheck INSTANCE = new LargeScreenCheck();

	public LargeScreenCheck() {
		super(1);
	}

	@Override
	public Object invoke(Object bounds) {
		Rect2 r = (Rect2) bounds;
		Intrinsics.f(r, "r");
		return r.width() < Dimens.dpToPx(480);
	}
}
