/*
 * Enables or disables a view through a Function2 returning Unit. INSTANCE holds no state.
 */
package app.view.binding;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewEnabledSetter extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    public static final ViewEnabledSetter INSTANCE = new ViewEnabledSetter();

    public ViewEnabledSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View $receiver, Boolean it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // This changes only this view and not its children. A null it fails when unboxed.
        $receiver.setEnabled(it);
        return Unit.INSTANCE;
    }
}
