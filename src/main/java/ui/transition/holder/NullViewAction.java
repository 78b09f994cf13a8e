package ui.transition.holder;

import android.view.View;

import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

/**
 * One-argument function that ignores its view and always returns null. Reuse the shared instance.
 */
public final class NullViewAction extends k implements l<View, Object> {
    public static final NullViewAction instance = new NullViewAction();

    public NullViewAction() {
        super(1);
    }

    @Override
    public final Object invoke(View receiver) {
        j.f(receiver, "$receiver");
        return null;
    }
}
