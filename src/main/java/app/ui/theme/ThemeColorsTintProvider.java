/*
 * Supplies the value of ThemeColors' lazy tint field: ThemeColors.surfaceColor mapped through
 * ThemeColorStateMapper. The result is a field of state lists that follows the scheme's primary
 * colour, and it is created when getTintStateList first reads the lazy.
 */
package app.ui.theme;

import android.content.res.ColorStateList;

import app.ui.util.ColorScheme;

import app.dataflow.Field2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeColorsTintProvider extends Lambda<Field2<? extends ColorStateList>> implements Function0<Field2<? extends ColorStateList>> {
    public static final ThemeColorsTintProvider INSTANCE = new ThemeColorsTintProvider();

    @Override
    public Field2<? extends ColorStateList> invoke() {
        return ThemeColors.surfaceColor.map(ThemeColorStateMapper.INSTANCE);
    }

    public ThemeColorsTintProvider() {
        super(0);
    }
}
