package app.setup.tutorial;

import app.view.main.Rect2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Start padding for the button bar: 0 when the bounds are taller than wide, otherwise half the
 * width, so the bar sits under the second pane. For example, 2400×1080 gives 1200.
 */
public final class ProgressPaddingFunction extends Lambda implements Function1 {

	public final static ProgressPaddingFunction INSTANCE = new ProgressPaddingFunction();

	public ProgressPaddingFunction() {
		super(1);
	}

	@Override
	public Object invoke(Object s) {
		Rect2 r = (Rect2) s;
		Intrinsics.checkParameterIsNotNull(r, "s");
		return r.height() > r.width() ? 0 : r.width() / 2;
	}
}
