/*
 * Kotlin two-argument function that sets a TextView's text shadow from a light-theme flag. A light
 * theme clears the shadow; otherwise it sets a centred shadow whose radius is 8dp in pixels,
 * capped at 25. Callers share INSTANCE.
 */
package app.ui.widget;

import app.util.ViewUtils;
import android.widget.TextView;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextShadowSetter extends Lambda<Unit> implements Function2<TextView, Boolean, Unit> {
    public static final TextShadowSetter INSTANCE;

    @Override
    public Unit invoke(TextView receiver, Boolean isLight) {
        if (isLight) {
            receiver.setShadowLayer(0F, 0F, 0F, 0);
        } else {
            receiver.setShadowLayer((float) Math.min(25, ViewUtils.dpToPx(receiver, 8)), 0.0F, 0.0F, -1610612736);
        }

        return Unit.INSTANCE;
    }

    public TextShadowSetter() {
        // 2 is the function's argument count.
        super(2);
    }

    static {
        INSTANCE = new TextShadowSetter();
    }
}
