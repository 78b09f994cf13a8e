/*
 * Sets a view's visibility through a Function2 returning Unit, so BooleanToVisibilityMapper output
 * can be passed straight in.
 */
package app.view.binding;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewVisibilitySetter extends Lambda<Unit> implements Function2<View, Integer, Unit> {
    public static final ViewVisibilitySetter INSTANCE = new ViewVisibilitySetter();

    public ViewVisibilitySetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View $receiver, Integer it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // A value of 0 from the mapper shows the view, and 8 removes it from layout. A null it
        // fails when unboxed.
        $receiver.setVisibility(it);
        return Unit.INSTANCE;
    }
}
