/*
 * Reads a view's foreground drawable as a Function1. It is the read half for ViewForegroundSetter,
 * with one shared, stateless INSTANCE.
 */
package app.view.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewForegroundGetter extends Lambda<Drawable> implements Function1<View, Drawable> {
    public static final ViewForegroundGetter INSTANCE = new ViewForegroundGetter();

    public ViewForegroundGetter() {
        super(1);
    }

    @Override
    public final Drawable invoke(View $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The result is null when no foreground is set, and the setter can take that null back.
        return $receiver.getForeground();
    }
}
