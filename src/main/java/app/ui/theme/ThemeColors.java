/*
 * Static theme colour fields taken once from the default colour scheme, plus a field of tint state
 * lists that is built lazily on first use.
 */
package app.ui.theme;

import android.content.res.ColorStateList;

import app.ui.util.ColorScheme;

import app.dataflow.Field2;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class ThemeColors {
    public static final Field2<Integer> accentColor;
    public static final Field2<Integer> surfaceColor;
    public static final Lazy tintStateListLazy;
    public static final Field2<Integer> textColor;

    static {
        ColorScheme colors = ColorScheme.DefaultColorScheme.INSTANCE;
        accentColor = colors.accent();
        // As assigned here, surfaceColor holds the scheme's primary colour and textColor holds its
        // surface colour.
        surfaceColor = colors.primary();
        // The lazy is filled on the first getTintStateList call by ThemeColorsTintProvider, which
        // maps surfaceColor, assigned just above.
        tintStateListLazy = LazyKt.lazy(ThemeColorsTintProvider.INSTANCE);
        textColor = colors.surface();
    }

    @SuppressWarnings("unchecked")
    public static final Field2<ColorStateList> getTintStateList() {
        // The cast is unchecked because Lazy yields an untyped value; the provider returns a field
        // of ColorStateList.
        return (Field2<ColorStateList>) tintStateListLazy.getValue();
    }

    /** The theme's dark primary colour (colorPrimaryDark). */
    public static int primaryDarkColor(android.content.Context context) {
        return app.ui.util.ColorUtils.getPrimaryDarkColor(context);
    }
}
