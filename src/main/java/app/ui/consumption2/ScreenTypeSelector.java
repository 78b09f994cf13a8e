/*
 * Picks the screen type out of consumed video options. It returns the constant null state when the
 * options are null or have no screen type.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.ScreenType;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gets the screen type of the given video options, or a null state when there is none.
 */
public final class ScreenTypeSelector extends Lambda
        implements Function2 {
    @Override
    public Object invoke(Object receiver, Object options) {
        Intrinsics.checkParameterIsNotNull((WorkContext) receiver, "$this$then");
        Object screenType;
        // Null options skip straight to the fallback, and so does a null screen type read from
        // non-null options.
        if (options != null) {
            screenType = ((ConsumedVideoOptions) options).getScreenType();
            if (screenType != null) {
                return screenType;
            }
        }
        // Both missing cases end here with ConstantValueState.NULL_STATE, so callers receive that
        // state instead of a bare null.
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        screenType = ConstantValueState.NULL_STATE;
        return screenType;
    }

    public ScreenTypeSelector() {
        super(2);
    }
}
