package app.view.binding;

import android.view.View;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter applying [View.OnLongClickListener] to given [View].
 */
public final class LongClickListenerSetter extends Lambda implements Function2<View, View.OnLongClickListener, Unit> {
    public static final LongClickListenerSetter INSTANCE = new LongClickListenerSetter();

    public LongClickListenerSetter() {
        super(2);
    }

    public Unit invoke(View receiver, View.OnLongClickListener listener) {
        Intrinsics.f(receiver,"$receiver");
        receiver.setOnLongClickListener(listener);
        // Setting a listener makes the view long-clickable, but clearing it leaves that flag on,
        // so it is reset here.
        if(listener == null) {
            receiver.setLongClickable(false);
        }
        return Unit.a;
    }
}
