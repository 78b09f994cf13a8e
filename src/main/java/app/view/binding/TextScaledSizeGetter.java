/*
 * Reads a text view's size in scale-independent pixels, the unit TextSizeSetter writes.
 */
package app.view.binding;

import android.content.res.Resources;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [TextView] to its text size considering metrics.
 */
public final class TextScaledSizeGetter extends Lambda<Float> implements Function1<TextView, Float> {
    public static final TextScaledSizeGetter INSTANCE = new TextScaledSizeGetter();

    public TextScaledSizeGetter() {
        super(1);
    }

    public Float invoke(TextView receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        float textSize = receiver.getTextSize();
        Resources resources = receiver.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        // getTextSize returns pixels, and dividing by scaledDensity, which includes the user's
        // font scale, converts them back. For example, 42 px at a scaledDensity of 2.625 gives 16.
        return Float.valueOf(textSize / resources.getDisplayMetrics().scaledDensity);
    }
}
