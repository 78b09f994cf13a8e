/*
 * Shared no-argument factory that yields a view property setting an ImageView's scale type to
 * FIT_CENTER. EntityItemView passes INSTANCE when it builds its logo displayer.
 */
package app.ui.entity.view;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.view.binding.FlowOpsKt;
import view.binding.ViewProperty;

public final class FitCenterFactory extends Lambda<ViewProperty<? super ImageView>> implements Function0<ViewProperty<? super ImageView>> {
    /**
     * Created once in the static initializer and reused through INSTANCE.
     */
    public static final FitCenterFactory INSTANCE;

    public FitCenterFactory() {
        super(0);
    }

    @Override
    public ViewProperty<? super ImageView> invoke() {
        return FlowOpsKt.scaleTypeBinding(ImageView.ScaleType.FIT_CENTER);
    }

    static {
        INSTANCE = new FitCenterFactory();
    }
}
