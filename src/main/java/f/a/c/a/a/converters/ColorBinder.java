package f.a.c.a.a.converters;

import android.graphics.Color;
import android.widget.ImageView;

import app.dataflow.operators.ParcelUtil;
import view.binding.StateUtils;
import view.binding.ViewProperty;
import app.view.binding.FlowOpsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Converts a color to a [ViewProperty] setting both color and opacity of an [ImageView].
 */
public final class ColorBinder extends Lambda<ViewProperty<? super ImageView>> implements Function1<Integer, ViewProperty<? super ImageView>> {
    public static final ColorBinder INSTANCE = new ColorBinder();

    public ColorBinder() {
        super(1);
    }

    @Override
    public ViewProperty<? super ImageView> invoke(Integer integer) {
        ViewProperty t = null;
        // A null color yields a null property instead of a binding.
        if(integer != null) {
            // the color is bound fully opaque, its alpha is bound separately
            ViewProperty colorProperty = FlowOpsKt.integerScaleBinding(ParcelUtil.findOrCreateField(integer | 0xFF000000));
            if(colorProperty == null) {
                // Reached only when the color binding is null; the throw null that follows raises
                // a NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }
            // Alpha comes from the original color, so 0x80FF0000 binds color 0xFFFF0000 and alpha
            // 128.
            t = StateUtils.merge(colorProperty, FlowOpsKt.intScaleBinding(Color.alpha(integer)));
        }
        return t;
    }
}
