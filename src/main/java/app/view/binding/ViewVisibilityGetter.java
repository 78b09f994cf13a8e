/*
 * Reads a view's visibility constant as a boxed Integer. It is paired with ViewVisibilitySetter,
 * and its INSTANCE holds no state.
 */
package app.view.binding;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewVisibilityGetter extends Lambda<Integer> implements Function1<View, Integer> {
    public static final ViewVisibilityGetter INSTANCE = new ViewVisibilityGetter();

    public ViewVisibilityGetter() {
        super(1);
    }

    @Override
    public final Integer invoke(View $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The result is one of the visibility constants, the same kind BooleanToVisibilityMapper
        // produces.
        return $receiver.getVisibility();
    }
}
