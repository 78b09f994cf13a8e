package app.view.binding;

import android.view.View;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * A helper converter making `null` value for given [View].
 */
public final class ViewNullAccessor extends Lambda implements Function1<View, View> {
    public static final ViewNullAccessor INSTANCE = new ViewNullAccessor();

    public ViewNullAccessor() {
        super(1);
    }

    public View invoke(View receiver) {
        Intrinsics.f(receiver,"$receiver");
        // Returns null for every input view; nothing about the receiver affects the result.
        return (View) null;
    }
}
