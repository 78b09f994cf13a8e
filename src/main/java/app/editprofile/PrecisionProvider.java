/*
 * Turns an optional DateTime into an Observable of its TimePrecision, taking a WorkContext
 * receiver as the first argument of a two-argument function. When the DateTime is null, or its
 * getPrecision() returns null, it falls back to ConstantValueState.NULL_STATE, so invoke never
 * returns null itself.
 */
package app.editprofile;

import com.syvorix.android.femaentities.entities.DateTime;
import com.syvorix.android.femaentities.entities.TimePrecision;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PrecisionProvider extends Lambda<Observable<? extends TimePrecision>> implements Function2<WorkContext, DateTime, Observable<? extends TimePrecision>> {
    public PrecisionProvider() {
        // The arity of 2 matches the two parameters of invoke.
        super(2);
    }

    @Override
    public Observable<? extends TimePrecision> invoke(WorkContext value, DateTime dateTime) {

        WorkContext receiver = (WorkContext) value;

        // Only the receiver must be non-null and this throws if it is null; a null dateTime is
        // handled by the fallback.
        Intrinsics.checkParameterIsNotNull(receiver, "$this$then");

        Observable observable;
        if (dateTime != null) {
            observable = ((DateTime) dateTime).getPrecision();
            if (observable != null) {
                return observable;
            }
        }

        ConstantValueState.Companion companion = ConstantValueState.companion4;
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
