/*
 * Picks the immersion level out of consumed video options. When the options are null or carry no
 * level, it falls back to the constant null state.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.ImmersionLevel;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gets the immersion level of the given video options, or a null state when there is none.
 */
public final class ImmersionLevelSelector extends Lambda
        implements Function2 {
    @Override
    public Object invoke(Object receiver, Object options) {
        // Only the receiver is checked, because null options are a normal case handled below.
        Intrinsics.checkParameterIsNotNull((WorkContext) receiver, "$this$then");
        Object immersionLevel;
        // Null options and options with a null level both reach the same fallback below. So
        // callers get either the level itself or NULL_STATE.
        if (options != null) {
            immersionLevel = ((ConsumedVideoOptions) options).getImmersionLevel();
            if (immersionLevel != null) {
                return immersionLevel;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        immersionLevel = ConstantValueState.NULL_STATE;
        return immersionLevel;
    }

    public ImmersionLevelSelector() {
        super(2);
    }
}
