/*
 * Sets a view's foreground drawable, which is drawn over its content, through a Function2
 * returning Unit. A ColorDrawableFactory result fits its argument.
 */
package app.view.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewForegroundSetter extends Lambda<Unit> implements Function2<View, Drawable,
        Unit> {
    public static final ViewForegroundSetter INSTANCE = new ViewForegroundSetter();

    public ViewForegroundSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View $receiver, Drawable it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // it is not null-checked, and passing null removes the foreground.
        $receiver.setForeground(it);
        return Unit.INSTANCE;
    }
}
