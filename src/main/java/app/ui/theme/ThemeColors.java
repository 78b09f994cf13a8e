package app.ui.theme;

import android.content.res.ColorStateList;

import app.ui.util.ColorScheme;

import core.Field;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class ThemeColors {
    public static final Field<Integer> accentColor;
    public static final Field<Integer> surfaceColor;
    public static final Lazy tintStateListLazy;
    public static final Field<Integer> textColor;

    static {
        ColorScheme.Colors colors = ColorScheme.defaultScheme.colors;
        accentColor = colors.accentColor;
        surfaceColor = colors.surfaceColor;
        // The tint state list field is only created on the first getTintStateList call, not at
        // class load.
        tintStateListLazy = LazyKt.lazy(ThemeColorsTintProvider.INSTANCE);
        textColor = ColorScheme.defaultScheme.colors.textColor;
    }

    /**
     * The unchecked cast holds because the lazy always yields the field that
     * ThemeColorsTintProvider maps.
     */
    @SuppressWarnings("unchecked")
    public static final Field<ColorStateList> getTintStateList() {
        return (Field<ColorStateList>) tintStateListLazy.getValue();
    }
}
