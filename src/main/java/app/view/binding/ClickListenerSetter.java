/*
 * Installs or removes a view's click listener. Passing null also turns off the view's
 * clickability.
 */
package app.view.binding;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter applying [View.OnClickListener] to given [View].
 */
public final class ClickListenerSetter extends Lambda<Unit> implements Function2<View, View.OnClickListener, Unit> {
    public static final ClickListenerSetter INSTANCE = new ClickListenerSetter();

    public ClickListenerSetter() {
        super(2);
    }

    public Unit invoke(View receiver, View.OnClickListener listener) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        receiver.setOnClickListener(listener);
        // A non-null listener makes the view clickable, but clearing the listener leaves the
        // clickable flag on. The flag is therefore turned off here; without this step the view
        // would still consume clicks.
        if(listener == null) {
            receiver.setClickable(false);
        }
        return Unit.INSTANCE;
    }
}
