/*
 * Reads a text view's color list, which gives a text color for each state.
 */
package app.view.binding;

import android.content.res.ColorStateList;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [TextView] to its text colors.
 */
public final class TextColorsGetter extends Lambda<ColorStateList> implements Function1<TextView, ColorStateList> {
    public static final TextColorsGetter INSTANCE = new TextColorsGetter();

    public TextColorsGetter() {
        super(1);
    }

    public ColorStateList invoke(TextView receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        ColorStateList textColors = receiver.getTextColors();
        // Throws if the view reports no color list. Callers therefore always get a non-null value,
        // which TextColorSetter accepts back without failing.
        Intrinsics.checkExpressionValueIsNotNull(textColors, "textColors");
        return textColors;
    }
}
