/*
 * Sets a text view's size from a Float.
 */
package app.view.binding;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter using [TextView.setTextSize] method.
 */
public final class TextSizeSetter extends Lambda<Unit> implements Function2<TextView, Float, Unit> {
    public static final TextSizeSetter INSTANCE = new TextSizeSetter();

    public TextSizeSetter() {
        super(2);
    }

    public Unit invoke(TextView receiver, Float textSize) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // The one-argument setTextSize reads the value as scale-independent pixels, so 16 reads
        // back as 16 through TextScaledSizeGetter. textSize must be non-null.
        receiver.setTextSize(textSize);
        return Unit.INSTANCE;
    }
}
