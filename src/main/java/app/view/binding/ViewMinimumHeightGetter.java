/*
 * Reads a view's minimum height as a boxed Integer through a Function1 with a shared, stateless
 * INSTANCE.
 */
package app.view.binding;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewMinimumHeightGetter extends Lambda<Integer> implements Function1<View, Integer> {
    public static final ViewMinimumHeightGetter INSTANCE = new ViewMinimumHeightGetter();

    public ViewMinimumHeightGetter() {
        super(1);
    }

    @Override
    public final Integer invoke(View $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // This is the lower bound the view was given, zero unless one was set, and not its
        // measured height.
        return $receiver.getMinimumHeight();
    }
}
