/*
 * Reads a view's transition name; it keeps no state, so the one shared INSTANCE serves every
 * caller.
 */
package app.view.binding;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewTransitionNameGetter extends Lambda<String> implements Function1<View, String> {
    public static final ViewTransitionNameGetter INSTANCE = new ViewTransitionNameGetter();

    public ViewTransitionNameGetter() {
        super(1);
    }

    @Override
    public final String invoke(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Android returns null when no transition name is set, so this getter can give null.
        return receiver.getTransitionName();
    }
}
