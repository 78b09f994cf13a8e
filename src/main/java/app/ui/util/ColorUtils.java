package app.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import fema.moviesfad.R;

/**
 * Colour helpers: colour resources, the colours of the context's theme, alpha and blending.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The colour of a colour resource, for the context's theme.
     */
    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * The colour that the context's theme gives to the attribute, or fallback when it gives none.
     */
    public static int getThemeColor(Context context, int attr, int fallback) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }

    public static int getAccentColor(Context context) {
        return getThemeColor(context, R.attr.colorAccent, 0xFF009688);
    }

    public static int getPrimaryColor(Context context) {
        return getThemeColor(context, R.attr.colorPrimary, 0xFF3F51B5);
    }

    public static int getPrimaryDarkColor(Context context) {
        return getThemeColor(context, R.attr.colorPrimaryDark, 0xFF303F9F);
    }

    /**
     * The theme's colour of pressed and focused controls.
     */
    public static int getControlColor(Context context) {
        return getThemeColor(context, R.attr.colorControlHighlight, 0x1F000000);
    }

    /**
     * The theme's main colour.
     */
    public static int themeColor(Context context) {
        return getPrimaryColor(context);
    }

    public static int getTextColor(Context context) {
        return getThemeColor(context, android.R.attr.textColorPrimary, 0xDE000000);
    }

    public static int getLinkTextColor(Context context) {
        return getThemeColor(context, android.R.attr.textColorLink, getAccentColor(context));
    }

    /**
     * The colour with its alpha replaced, alpha from 0 (transparent) to 255 (opaque).
     */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    /**
     * Mixes two colours channel by channel: ratio 1 gives color1, ratio 0 gives color2.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        float inverseRatio = 1f - ratio;
        float a = Color.alpha(color1) * ratio + Color.alpha(color2) * inverseRatio;
        float r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio;
        float g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio;
        float b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio;
        return Color.argb(Math.round(a), Math.round(r), Math.round(g), Math.round(b));
    }

    /**
     * The colour with its brightness lowered by a fifth, alpha kept.
     */
    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * The theme's primary colour, darkened.
     */
    public static int darken(Context context) {
        return darken(getPrimaryColor(context));
    }
}
