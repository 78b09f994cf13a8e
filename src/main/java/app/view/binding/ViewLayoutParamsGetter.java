/*
 * Reads a view's layout params as a Function1. It is the read half for ViewLayoutParamsSetter, and
 * its INSTANCE holds no state.
 */
package app.view.binding;

import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewLayoutParamsGetter extends Lambda<ViewGroup.LayoutParams> implements
        Function1<View, ViewGroup.LayoutParams> {
    public static final ViewLayoutParamsGetter INSTANCE = new ViewLayoutParamsGetter();

    public ViewLayoutParamsGetter() {
        super(1);
    }

    @Override
    public final ViewGroup.LayoutParams invoke(View $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The result is null when the view has no params yet. The setter in this package ignores
        // that null instead of applying it.
        return $receiver.getLayoutParams();
    }
}
