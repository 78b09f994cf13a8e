package app.view.binding;

import android.content.res.ColorStateList;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter using [TextView.setHintTextColor] method.
 */
public final class HintColorSetter extends Lambda<Unit> implements Function2<TextView, ColorStateList, Unit> {
    public static final HintColorSetter INSTANCE = new HintColorSetter();

    public HintColorSetter() {
        super(2);
    }

    public Unit invoke(TextView receiver, ColorStateList hintColor) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // The colors are forwarded without a null check, unlike the text color setter, which
        // passes its argument to Intrinsics.checkParameterIsNotNull.
        receiver.setHintTextColor(hintColor);
        return Unit.INSTANCE;
    }
}
