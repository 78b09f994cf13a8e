package app.ui.entity.view;

import app.dataflow.Field2;
import app.ui.util.ColorUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/** Combines color, selected and enabled into the color with a higher alpha when selected or enabled */
public final class ColorCombiner extends Lambda<Integer> implements Function1<List<? extends Field2<?>>, Integer> {

    @Override
    public Integer invoke(List<? extends Field2<?>> list) {
        // The list must be ordered color, selected, enabled. If selected or enabled, alpha is 189
        // (about 74%). Otherwise it is 102 (40%).
        int color = ((Number) list.get(0).peek()).intValue();
        boolean s = (boolean) list.get(1).peek();
        boolean e = (boolean) list.get(2).peek();
        return ColorUtils.withAlpha(color, s || e ? 189 : 102);
    }

    public ColorCombiner() {
        super(1);
    }
}
