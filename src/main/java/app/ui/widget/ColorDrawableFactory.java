/*
 * Singleton one-argument lambda that turns a color int into the drawable returned by
 * ViewUtils.scrimGradient with 16 and 80. WrappedViewLayout maps the default scheme's scrim color
 * through it.
 */
package app.ui.widget;

import app.util.ViewUtils;
import android.graphics.drawable.Drawable;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ColorDrawableFactory extends Lambda<Drawable> implements Function1<Integer, Drawable> {
    public static final ColorDrawableFactory INSTANCE = new ColorDrawableFactory();

    public ColorDrawableFactory() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Drawable invoke(Integer num) {
        return ViewUtils.scrimGradient(num.intValue(), 16, 80);
    }
}
