/*
 * Reads whether a view is selected, boxed as a Boolean; it keeps no state, so the one shared
 * INSTANCE serves every caller.
 */
package app.view.binding;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewIsSelectedGetter extends Lambda<Boolean> implements Function1<View, Boolean> {
    public static final ViewIsSelectedGetter INSTANCE = new ViewIsSelectedGetter();

    public ViewIsSelectedGetter() {
        // Arity 1 for the Kotlin Lambda base, matching the single view argument.
        super(1);
    }

    @Override
    public final Boolean invoke(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        return Boolean.valueOf(receiver.isSelected());
    }
}
