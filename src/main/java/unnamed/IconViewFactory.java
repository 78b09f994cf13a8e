/*
 * Supplies an AspectRatioView icon from the ConsumedOptionsView held in target for variants 0 to
 * 6. Target is cast on each call, so it must be a ConsumedOptionsView. Variants 0 to 3, 5 and 6
 * call createIcon$default with false, while 4 calls createIcon(false) directly. Any other variant
 * throws NullPointerException.
 */
package unnamed;

import app.ui.aspectratio.AspectRatioView;
import app.ui.consumption2.ConsumedOptionsView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IconViewFactory extends Lambda<AspectRatioView> implements Function0<AspectRatioView> {
	public final int variant;
	public final Object target;

	public IconViewFactory(int variant, Object target) {
		// Arity 0, matching Function0.
		super(0);
		this.variant = variant;
		this.target = target;
	}

	@Override
	public final AspectRatioView invoke() {
		switch (variant) {
			case 0:
				return ConsumedOptionsView.createIcon$default((ConsumedOptionsView) target, false, 1, null);
			case 1:
				return ConsumedOptionsView.createIcon$default((ConsumedOptionsView) target, false, 1, null);
			case 2:
				return ConsumedOptionsView.createIcon$default((ConsumedOptionsView) target, false, 1, null);
			case 3:
				return ConsumedOptionsView.createIcon$default((ConsumedOptionsView) target, false, 1, null);
			case 4:
				return ((ConsumedOptionsView) target).createIcon(false);
			case 5:
				return ConsumedOptionsView.createIcon$default((ConsumedOptionsView) target, false, 1, null);
			case 6:
				return ConsumedOptionsView.createIcon$default((ConsumedOptionsView) target, false, 1, null);
			default:
				throw null;
		}
	}
}
