/*
 * Two-argument lambda with an AppToolbar receiver that tints its captured drawable with the given
 * color in SRC_ATOP mode, which keeps the drawable's alpha and replaces its colors.
 */
package app.ui.widget;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TintColorSetter extends Lambda<Unit> implements Function2<AppToolbar, Integer, Unit> {
    /**
     * The same drawable is tinted by each call, so the last color applied stays.
     */
    public final Drawable drawable;

    public TintColorSetter(Drawable drawable) {
        super(2);
        this.drawable = drawable;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(AppToolbar appToolbar, Integer num) {
        // The toolbar is only null-checked; the tint never touches it.
        Intrinsics.checkParameterIsNotNull(appToolbar, "$receiver");
        this.drawable.setColorFilter(num.intValue(), PorterDuff.Mode.SRC_ATOP);
        return Unit.INSTANCE;
    }
}
