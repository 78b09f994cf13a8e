/*
 * Installs or removes a view's long-click listener. Passing null also turns off long-clickability.
 */
package app.view.binding;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter applying [View.OnLongClickListener] to given [View].
 */
public final class LongClickListenerSetter extends Lambda<Unit> implements Function2<View, View.OnLongClickListener, Unit> {
    public static final LongClickListenerSetter INSTANCE = new LongClickListenerSetter();

    public LongClickListenerSetter() {
        super(2);
    }

    public Unit invoke(View receiver, View.OnLongClickListener listener) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        receiver.setOnLongClickListener(listener);
        // A non-null listener makes the view long-clickable, but clearing the listener does not
        // undo that. The flag is reset here; without this step the view would still consume long
        // presses.
        if(listener == null) {
            receiver.setLongClickable(false);
        }
        return Unit.INSTANCE;
    }
}
