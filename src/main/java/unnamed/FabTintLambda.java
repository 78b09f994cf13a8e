/*
 * Applies a color int to a FloatingActionButton, through the shared FIRST and SECOND instances. Id
 * 0 sets the color as the background tint, and id 1 sets it as the image tint. The color is
 * wrapped in a single-color ColorStateList, so it applies in every state.
 */
package unnamed;

import android.content.res.ColorStateList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FabTintLambda extends Lambda<Unit> implements Function2<FloatingActionButton, Integer, Unit> {
    public static final FabTintLambda FIRST = new FabTintLambda(0);
    public static final FabTintLambda SECOND = new FabTintLambda(1);
    public final int variant;

    public FabTintLambda(int id) {
        super(2);
        this.variant = id;
    }

    @Override
    public final Unit invoke(FloatingActionButton receiver, Integer num) {
        int i = this.variant;
        if (i == 0) {
            // num is unboxed before the receiver is checked, so a null color throws
            // NullPointerException even when the button is valid.
            final int color = num.intValue();
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            receiver.setBackgroundTintList(ColorStateList.valueOf(color));
            return Unit.INSTANCE;
        } else if (i == 1) {
            final int color2 = num.intValue();
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            receiver.setSupportImageTintList(ColorStateList.valueOf(color2));
            return Unit.INSTANCE;
        } else {
            // Any id other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
