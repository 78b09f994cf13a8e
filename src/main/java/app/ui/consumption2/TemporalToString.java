/*
 * Converts a Temporal into the observable of its string form via toStringRepresentation;
 * ConsumptionView passes it to flatMapWithStrategy to build its date line. A null Temporal or a
 * null representation yields ConstantValueState.NULL_STATE.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TemporalToString extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Temporal, Observable<? extends String>> {
    public TemporalToString() {
        super(2);
    }

    @Override
    public Observable<String> invoke(WorkContext $this$then, Temporal temporal) {
        // The Temporal may be null; only the context is checked.
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        Observable representation = temporal != null ? temporal.toStringRepresentation() : null;
        return representation != null ? representation : ConstantValueState.NULL_STATE;
    }
}
