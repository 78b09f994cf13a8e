/*
 * Turns one tint colour into a ColorStateList through ColorStates, using the application's control
 * colour and, as the last flag, whether native ripple is missing (below API 23). It matches
 * ItemBackgroundDrawable.resolveColor. ThemeColorsTintProvider maps the theme colour through its
 * INSTANCE. A null tint throws when unboxed.
 */
package app.ui.theme;

import android.content.res.ColorStateList;

import app.ui.util.ColorStates;
import app.ui.util.ColorUtils;
import app.base2.BaseApplication;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThemeColorStateMapper extends Lambda<ColorStateList> implements Function1<Integer, ColorStateList> {
    public static final ThemeColorStateMapper INSTANCE = new ThemeColorStateMapper();

    @Override
    public ColorStateList invoke(Integer tint) {
        return ColorStates.INSTANCE.createColorStateList(tint.intValue(), ColorUtils.getControlColor(BaseApplication.get()), !ItemBackgroundDrawable.supportsNativeRipple);
    }

    public ThemeColorStateMapper() {
        super(1);
    }
}
