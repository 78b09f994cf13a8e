package app.view.binding;

import android.view.View;
import android.widget.Checkable;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * A helper getter converting [View] to its boolean checked state.
 */
public final class IsCheckedGetter extends Lambda implements Function1<View, Boolean> {
    public static final IsCheckedGetter INSTANCE = new IsCheckedGetter();

    public IsCheckedGetter() {
        super(1);
    }

    @Override
    public Boolean invoke(View receiver) {
        Intrinsics.f(receiver,"$receiver");
        // The receiver must implement Checkable; any other view makes this cast throw
        // ClassCastException.
        return ((Checkable)receiver).isChecked();
    }
}
