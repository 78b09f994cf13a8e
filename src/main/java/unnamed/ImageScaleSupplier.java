/*
 * Each call merges two view properties into one binding: padding on all sides, converted from dp
 * through the card, and a fixed scale type. Mode 0 uses zero padding with CENTER_CROP, so the
 * image fills the view. Mode 1 insets the image by 8 dp and fits it with FIT_CENTER.
 */
package unnamed;

import app.util.ViewUtils;
import android.widget.ImageView;

import view.binding.StateUtils;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import app.view.binding.FlowOpsKt;
import app.ui.card.CardViews;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds padding and scale-type bindings for an image in a CardViews card.
 */
public final class ImageScaleSupplier extends Lambda<ViewProperty<? super ImageView>> implements Function0<ViewProperty<? super ImageView>> {

	public final int mode;
	/**
	 * Cast to CardViews on every call and passed to the dp-to-pixel conversion.
	 */
	public final Object item;

	public ImageScaleSupplier(int i, Object mediaCard) {
		super(0);
		mode = i;
		item = mediaCard;
	}

	@Override
	public final ViewProperty<? super ImageView> invoke() {
		switch (this.mode) {
			case 0:
				return StateUtils.merge(ViewBindingsKt.paddingAllOf(ViewUtils.dpToPx(((CardViews) item), 0)), FlowOpsKt.scaleTypeBinding(ImageView.ScaleType.CENTER_CROP));
			case 1:
				return StateUtils.merge(ViewBindingsKt.paddingAllOf(ViewUtils.dpToPx(((CardViews) item), 8)), FlowOpsKt.scaleTypeBinding(ImageView.ScaleType.FIT_CENTER));
			default:
				throw null;
		}
	}
}
