package unnamed;

import android.widget.ImageView;

import app.ui.search.EntityCardView;
import app.core.common.view.binding.PaddingBindings;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import app.view.binding.FlowOps;
import ext.ui.view.dimen.Dimensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds an image view property that combines a scale type with uniform padding. The info value
 * must be an EntityCardView, because it is passed to the dip conversion.
 */
public final class ImageScaleProvider extends Lambda<ViewProperty<? super ImageView>> implements Function0<ViewProperty<? super ImageView>> {
    public final int index;
    public final Object info;

    public ImageScaleProvider(int index, Object info) {
        super(0);
        this.index = index;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Index 0 fits the whole image with 4dp padding; index 1 below crops to fill with
                // only 2dp.
                ViewProperty fitToView = ViewBindingsKt.combine(FlowOps.scaleTypeBinding(ImageView.ScaleType.FIT_CENTER),
                        PaddingBindings.paddingAllOf(Dimensions.dip((EntityCardView) info, 4)));
                return fitToView;
            case 1:
                ViewProperty fillCropped = ViewBindingsKt.combine(FlowOps.scaleTypeBinding(ImageView.ScaleType.CENTER_CROP),
                        PaddingBindings.paddingAllOf(Dimensions.dip((EntityCardView) info, 2)));
                return fillCropped;
            default:
                throw null;
        }
    }
}
