/*
 * Single-argument function that takes the image tint field from a color scheme, so a scheme can be
 * mapped straight to its tint color field.
 */
package app.ui.entity.view;

import app.dataflow.Field2;
import app.ui.util.ColorScheme;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlowExtractor extends Lambda<Field2<? extends Integer>> implements Function1<ColorScheme, Field2<? extends Integer>> {

    /**
     * It holds no state, so one shared instance serves every use.
     */
    public static final FlowExtractor INSTANCE = new FlowExtractor();

    @Override
    public Field2<? extends Integer> invoke(ColorScheme it) {
        return it.getImageTint();
    }

    public FlowExtractor() {
        super(1);
    }
}
