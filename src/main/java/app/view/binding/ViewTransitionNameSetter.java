/*
 * Sets a view's transition name, the key that shared-element transitions use to match views across
 * screens, through a Function2 returning Unit.
 */
package app.view.binding;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewTransitionNameSetter extends Lambda<Unit> implements Function2<View, String, Unit> {
    public static final ViewTransitionNameSetter INSTANCE = new ViewTransitionNameSetter();

    public ViewTransitionNameSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View $receiver, String it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Only $receiver is null-checked. A null it clears the name, so the view no longer takes
        // part in such matching.
        $receiver.setTransitionName(it);
        return Unit.INSTANCE;
    }
}
