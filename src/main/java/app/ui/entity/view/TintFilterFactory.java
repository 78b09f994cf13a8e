/*
 * Two-argument factory that turns a tint switch and a color into a color filter property for an
 * ImageView, or into null when the switch is off. TintableIcon combines its applyColorFilter field
 * with its content color through INSTANCE.
 */
package app.ui.entity.view;

import android.graphics.Color;
import android.widget.ImageView;

import app.dataflow.operators.ParcelUtil;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.view.binding.FlowOpsKt;
import view.binding.StateUtils;
import view.binding.ViewProperty;

/** Builds an opaque color filter merged with the color's alpha, or no filter when tinting is off */
public final class TintFilterFactory extends Lambda<ViewProperty<? super ImageView>> implements Function2<Boolean, Integer, ViewProperty<? super ImageView>> {
    public static final TintFilterFactory INSTANCE;

    public TintFilterFactory() {
        super(2);
    }

    @Override
    public ViewProperty<? super ImageView> invoke(Boolean apply, Integer color) {
        int colorValue = color;
        // Stays null when apply is false, so no filter property is produced.
        ViewProperty filter = null;
        if (apply) {
            // Setting the top byte to 255 gives the opaque version of the color, so 0x80FF0000
            // becomes 0xFFFF0000.
            ViewProperty opaqueFilter = FlowOpsKt.integerScaleBinding(ParcelUtil.findOrCreateField(255 << 24 | colorValue));
            if (opaqueFilter == null) {
                throw new NullPointerException();
            }
            // The color's own alpha, 0x80 or 128 in that example, is bound separately and merged
            // with the opaque color binding.
            filter = StateUtils.merge(opaqueFilter, FlowOpsKt.intScaleBinding(Color.alpha(colorValue)));
        }
        return filter;
    }

    static {
        INSTANCE = new TintFilterFactory();
    }
}
