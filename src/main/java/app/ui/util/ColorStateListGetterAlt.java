package app.ui.util;

import android.content.res.ColorStateList;

import app.base2.BaseApplication;

import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Builds a {@link ColorStateList} for a color value.
 */
public final class ColorStateListGetterAlt extends k implements l<Integer, ColorStateList> {
    public static final ColorStateListGetterAlt INSTANCE = new ColorStateListGetterAlt();

    public ColorStateListGetterAlt() {
        super(1);
    }

    @Override
    public ColorStateList invoke(Integer value) {
        int intValue = value.intValue();
        ColorStates colorStates = ColorStates.INSTANCE;

        BaseApplication application = BaseApplication.get();
        j.b(application, "BaseApplication.get()");
        return colorStates.createColorStateList(intValue, ColorUtils.getAccentColor(application), false);
    }
}
