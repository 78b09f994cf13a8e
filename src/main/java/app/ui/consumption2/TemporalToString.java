package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.u.b.Function2;

/**
 * Turns a possibly null Temporal into its string observable. A null Temporal or a null
 * representation yields NULL_STATE, so then() always gets an observable.
 */
public final class TemporalToString extends Lambda implements Function2<WorkContext, Temporal, Observable<? extends String>> {
    public TemporalToString() {
        super(2);
    }

    @Override
    public Observable<String> invoke(WorkContext $this$then, Temporal temporal) {
        Intrinsics.f($this$then, "$this$then");
        Observable representation = temporal != null ? temporal.toStringRepresentation() : null;
        return representation != null ? representation : ConstantValueState.NULL_STATE;
    }
}
