/*
 * Stateless Kotlin one-argument function object that checks its View receiver is not null and
 * always returns null; the shared instance can be reused.
 */
package ui.transition.holder;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullViewAction extends Lambda<Object> implements Function1<View, Object> {
    public static final NullViewAction instance = new NullViewAction();

    public NullViewAction() {
        super(1);
    }

    @Override
    public final Object invoke(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        return null;
    }
}
