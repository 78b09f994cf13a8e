/*
 * Reads whether a compound button is checked and returns the result boxed.
 */
package app.view.binding;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [CompoundButton] to its boolean checked state.
 */
public final class CompoundCheckedGetter extends Lambda<Boolean> implements Function1<CompoundButton, Boolean> {
    public static final CompoundCheckedGetter INSTANCE = new CompoundCheckedGetter();

    public CompoundCheckedGetter() {
        super(1);
    }

    public Boolean invoke(CompoundButton receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // No cast is needed, unlike in IsCheckedGetter, because CompoundButton already has
        // isChecked. The check above rejects a null receiver.
        return receiver.isChecked();
    }
}
