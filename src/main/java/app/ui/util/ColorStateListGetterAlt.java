/*
 * Function that turns a colour int into a ColorStateList from ColorStates, paired with the app's
 * accent colour from the BaseApplication singleton; ThemeColorLazy maps divider() through it.
 */
package app.ui.util;

import android.content.res.ColorStateList;

import app.base2.BaseApplication;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a {@link ColorStateList} for a color value.
 */
public final class ColorStateListGetterAlt extends Lambda<ColorStateList> implements Function1<Integer, ColorStateList> {
    public static final ColorStateListGetterAlt INSTANCE = new ColorStateListGetterAlt();

    public ColorStateListGetterAlt() {
        super(1);
    }

    @Override
    public ColorStateList invoke(Integer value) {
        // Unboxing throws a NullPointerException if the field passes in null.
        int intValue = value.intValue();
        ColorStates colorStates = ColorStates.INSTANCE;

        BaseApplication application = BaseApplication.get();
        Intrinsics.checkExpressionValueIsNotNull(application, "BaseApplication.get()");
        return colorStates.createColorStateList(intValue, ColorUtils.getAccentColor(application), false);
    }
}
