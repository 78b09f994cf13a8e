package app.view.binding;

import android.content.res.ColorStateList;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [TextView] to its hint colors.
 */
public final class HintColorsGetter extends Lambda<ColorStateList> implements Function1<TextView, ColorStateList> {
    public static final HintColorsGetter INSTANCE = new HintColorsGetter();

    public HintColorsGetter() {
        super(1);
    }

    public ColorStateList invoke(TextView receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // Returned as is, unlike the text colors getter, which passes its value through
        // Intrinsics.checkExpressionValueIsNotNull first.
        return receiver.getHintTextColors();
    }
}
