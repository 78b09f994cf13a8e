/*
 * Reads whether a view is activated and returns it as a boxed Boolean, through the shared INSTANCE
 * used as a one-argument Kotlin function.
 */
package app.view.binding;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [View] to its activated value.
 */
public final class ActivatedGetter extends Lambda<Boolean> implements Function1<View, Boolean> {
    public static final ActivatedGetter INSTANCE = new ActivatedGetter();

    public ActivatedGetter() {
        super(1);
    }

    public Boolean invoke(View receiver) {
        // Throws before the view is touched if the receiver is null.
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        return Boolean.valueOf(receiver.isActivated());
    }
}
