package app.view.binding;

import android.view.View;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * A helper converter making `null` value for given [View].
 */
public final class ViewNullProbe extends Lambda implements Function1<View, View> {
    public static final ViewNullProbe INSTANCE = new ViewNullProbe();

    public ViewNullProbe() {
        super(1);
    }

    public View invoke(View receiver) {
        Intrinsics.f(receiver,"$receiver");
        // Always null, whatever view is passed; nothing about the receiver affects the result.
        return (View) null;
    }
}
