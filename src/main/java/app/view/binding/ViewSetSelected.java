/*
 * Sets a view's selected state from a Boolean and returns Unit; it keeps no state, so the one
 * INSTANCE is shared.
 */
package app.view.binding;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewSetSelected extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    public static final ViewSetSelected INSTANCE = new ViewSetSelected();

    public ViewSetSelected() {
        super(2);
    }

    @Override
    public Unit invoke(View receiver, Boolean bool) {
        // The Boolean is unboxed before the receiver check, so a null flag fails here with
        // NullPointerException.
        boolean selected = bool.booleanValue();
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setSelected(selected);
        return Unit.INSTANCE;
    }
}
