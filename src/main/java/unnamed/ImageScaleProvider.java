/*
 * Builds the image view binding for an EntityCardView, merging a scale-type binding with uniform
 * padding converted from dp through the card. Index 0 fits the whole image with 4 dp padding;
 * index 1 crops to fill with 2 dp padding.
 */
package unnamed;

import android.widget.ImageView;

import app.ui.search.EntityCardView;
import view.binding.StateUtils;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import app.view.binding.FlowOpsKt;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageScaleProvider extends Lambda<ViewProperty<? super ImageView>> implements Function0<ViewProperty<? super ImageView>> {
    public final int index;
    public final Object info;

    public ImageScaleProvider(int index, Object info) {
        super(0);
        this.index = index;
        this.info = info;
    }

    @Override
    public final ViewProperty<? super ImageView> invoke() {
        switch (index) {
            case 0:
                // FIT_CENTER keeps the whole image visible inside the 4 dp inset; info must be an
                // EntityCardView, since dpToPx receives it cast to that type.
                ViewProperty fitToView = StateUtils.merge(FlowOpsKt.scaleTypeBinding(ImageView.ScaleType.FIT_CENTER),
                        ViewBindingsKt.paddingAllOf(ViewUtils.dpToPx((EntityCardView) info, 4)));
                return fitToView;
            case 1:
                ViewProperty fillCropped = StateUtils.merge(FlowOpsKt.scaleTypeBinding(ImageView.ScaleType.CENTER_CROP),
                        ViewBindingsKt.paddingAllOf(ViewUtils.dpToPx((EntityCardView) info, 2)));
                return fillCropped;
            default:
                throw null;
        }
    }
}
