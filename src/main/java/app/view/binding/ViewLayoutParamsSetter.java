/*
 * Applies layout params to a view through a Function2 returning Unit. A null read from
 * ViewLayoutParamsGetter therefore round-trips as no change.
 */
package app.view.binding;

import android.view.View;
import android.view.ViewGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewLayoutParamsSetter extends Lambda<Unit> implements
        Function2<View, ViewGroup.LayoutParams, Unit> {
    public static final ViewLayoutParamsSetter INSTANCE = new ViewLayoutParamsSetter();

    public ViewLayoutParamsSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View $receiver, ViewGroup.LayoutParams it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // null leaves the current layout params in place
        if (it != null) {
            // setLayoutParams also asks for a new layout pass, so the new sizes take effect.
            $receiver.setLayoutParams(it);
        }
        return Unit.INSTANCE;
    }
}
