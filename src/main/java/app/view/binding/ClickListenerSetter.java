package app.view.binding;

import android.view.View;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter applying [View.OnClickListener] to given [View].
 */
public final class ClickListenerSetter extends Lambda implements Function2<View, View.OnClickListener, Unit> {
    public static final ClickListenerSetter INSTANCE = new ClickListenerSetter();

    public ClickListenerSetter() {
        super(2);
    }

    public Unit invoke(View receiver, View.OnClickListener listener) {
        Intrinsics.f(receiver,"$receiver");
        receiver.setOnClickListener(listener);
        // Setting a listener makes the view clickable, but clearing it does not undo that, so
        // clickable is reset here.
        if(listener == null) {
            receiver.setClickable(false);
        }
        return Unit.a;
    }
}
