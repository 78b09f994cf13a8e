/*
 * Supplies a view property for ImageViews that merges zero padding on every side with a
 * center-crop scale type, using StateUtils.merge. Two shared instances exist, one per variant
 * value, and each call to invoke calls merge again rather than caching a result.
 */
package unnamed;

import android.widget.ImageView;

import app.view.binding.FlowOpsKt;
import view.binding.StateUtils;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CenterCropImageSupplier extends Lambda<ViewProperty<? super ImageView>> implements Function0<ViewProperty<? super ImageView>> {
	public static final CenterCropImageSupplier centerCropFactory = new CenterCropImageSupplier(0);

	public static final CenterCropImageSupplier centerCropFactoryAlt = new CenterCropImageSupplier(1);

	public final int variant;

	public CenterCropImageSupplier(int variant) {
		super(0);
		this.variant = variant;
	}

	@Override
	public final ViewProperty<? super ImageView> invoke() {
		// Variants 0 and 1 build the same padding and scale settings; any other variant reaches
		// throw null, which raises a NullPointerException.
		switch (variant) {
			case 0:
				return StateUtils.merge(ViewBindingsKt.paddingAllOf(0), FlowOpsKt.scaleTypeBinding(ImageView.ScaleType.CENTER_CROP));
			case 1:
				return StateUtils.merge(ViewBindingsKt.paddingAllOf(0), FlowOpsKt.scaleTypeBinding(ImageView.ScaleType.CENTER_CROP));
			default:
				throw null;
		}
	}
}
