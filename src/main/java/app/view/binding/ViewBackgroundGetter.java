/*
 * Reads a view's background drawable as a Function1. It is the read half for ViewBackgroundSetter,
 * with one shared, stateless INSTANCE.
 */
package app.view.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewBackgroundGetter extends Lambda<Drawable> implements Function1<View, Drawable> {
    public static final ViewBackgroundGetter INSTANCE = new ViewBackgroundGetter();

    public ViewBackgroundGetter() {
        super(1);
    }

    @Override
    public final Drawable invoke(View $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The result is null when the view has no background, and the setter can take that null
        // back.
        return $receiver.getBackground();
    }
}
