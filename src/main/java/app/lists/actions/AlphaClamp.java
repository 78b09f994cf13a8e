/*
 * Returns the given color passed through ColorUtils.withAlpha with an alpha argument of 255; the
 * shared INSTANCE serves every caller.
 */
package app.lists.actions;

import app.ui.util.ColorUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlphaClamp extends Lambda<Integer> implements Function1<Integer, Integer> {
    public static final AlphaClamp INSTANCE = new AlphaClamp();

    public AlphaClamp() {
        super(1);
    }

    @Override
    public Integer invoke(Integer color) {
        return ColorUtils.withAlpha(color.intValue(), 255);
    }
}
