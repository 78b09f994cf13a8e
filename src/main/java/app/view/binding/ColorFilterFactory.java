/*
 * Maps an optional ARGB color to a tint filter, or to null when no color is given.
 */
package app.view.binding;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A helper converter producing [PorterDuffColorFilter] for a nullable color.
 */
public final class ColorFilterFactory extends Lambda<PorterDuffColorFilter> implements Function1<Integer, PorterDuffColorFilter> {
    public static final ColorFilterFactory INSTANCE = new ColorFilterFactory();

    public ColorFilterFactory() {
        super(1);
    }

    public PorterDuffColorFilter invoke(Integer color) {
        // SRC_ATOP paints the color only where the drawn content already has coverage, which keeps
        // the shape of the content. A null color yields null rather than a filter.
        return color != null ? new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) : null;
    }
}
