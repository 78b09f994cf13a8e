/*
 * Reads the checked state of any view that implements Checkable.
 */
package app.view.binding;

import android.view.View;
import android.widget.Checkable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [View] to its boolean checked state.
 */
public final class IsCheckedGetter extends Lambda<Boolean> implements Function1<View, Boolean> {
    public static final IsCheckedGetter INSTANCE = new IsCheckedGetter();

    public IsCheckedGetter() {
        super(1);
    }

    @Override
    public Boolean invoke(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // The cast throws ClassCastException for a view that does not implement Checkable.
        // CompoundCheckedGetter handles the narrower compound-button case without a cast.
        return ((Checkable)receiver).isChecked();
    }
}
