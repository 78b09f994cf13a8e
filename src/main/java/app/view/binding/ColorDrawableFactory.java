/*
 * Builds a ColorDrawable from a color int, so a plain color can feed bindings that take a
 * Drawable, such as the background and foreground setters.
 */
package app.view.binding;

import android.graphics.drawable.ColorDrawable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ColorDrawableFactory extends Lambda<ColorDrawable> implements Function1<Integer, ColorDrawable> {
    public static final ColorDrawableFactory INSTANCE = new ColorDrawableFactory();

    public ColorDrawableFactory() {
        super(1);
    }

    @Override
    public final ColorDrawable invoke(Integer it) {
        // A new drawable is allocated on every call. A null it fails when unboxed.
        return new ColorDrawable(it);
    }
}
