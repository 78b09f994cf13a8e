/*
 * Turns a color int into a three-color ColorStateList: the color itself, the color blended with a
 * fixed color at ratio 0.988, and the theme's grey 400 resolved from the stored context.
 */
package app.ui.card;

import android.content.Context;
import android.content.res.ColorStateList;

import app.account.Colors;
import app.ui.util.ColorUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.util.ViewUtils;

public final class MainColorStateMapper extends Lambda<ColorStateList> implements Function1<Integer, ColorStateList> {
    public final Context context;

    public MainColorStateMapper(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public ColorStateList invoke(Integer obj) {
        // The Integer is unboxed through Number, so a null input throws.
        int color = ((Number) obj).intValue();
        return ViewUtils.colorStateList(color, ColorUtils.blendColors(color, -16777216, 0.988f), ColorUtils.resolveColor(context, Colors.md_grey_400));
    }
}
