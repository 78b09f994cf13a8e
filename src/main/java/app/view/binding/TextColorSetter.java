/*
 * Applies a text color that depends on state to a text view.
 */
package app.view.binding;

import android.content.res.ColorStateList;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter using [TextView.setTextColor] method.
 */
public final class TextColorSetter extends Lambda<Unit> implements Function2<TextView, ColorStateList, Unit> {
    public static final TextColorSetter INSTANCE = new TextColorSetter();

    public TextColorSetter() {
        super(2);
    }

    public Unit invoke(TextView receiver, ColorStateList it) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // A null color list throws here, before the view changes, so the view always keeps a color
        // list. ColorStateListFactory can build one from a single color.
        Intrinsics.checkParameterIsNotNull(it, "it");
        receiver.setTextColor(it);
        return Unit.INSTANCE;
    }
}
