/*
 * Reads whether a view is enabled, as a boxed Boolean. It is paired with ViewEnabledSetter, with
 * one shared INSTANCE.
 */
package app.view.binding;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewEnabledGetter extends Lambda<Boolean> implements Function1<View, Boolean> {
    public static final ViewEnabledGetter INSTANCE = new ViewEnabledGetter();

    public ViewEnabledGetter() {
        super(1);
    }

    @Override
    public final Boolean invoke(View $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The primitive result is boxed, so it is never null.
        return $receiver.isEnabled();
    }
}
