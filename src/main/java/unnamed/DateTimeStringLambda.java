/*
 * Turns an optional DateTime into an observable string for a WorkContext step. If the DateTime is
 * null, or toStringRepresentation returns null, the result is ConstantValueState.NULL_VALUE
 * instead of null. Ids 0 and 1 run the same steps.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.DateTime;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class DateTimeStringLambda extends Lambda<Observable<? extends String>> implements Function2<WorkContext, DateTime, Observable<? extends String>> {
    public final int variant;

    public DateTimeStringLambda(int id) {
        super(2);
        this.variant = id;
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext $this$then, DateTime dateTime) {
        Observable observable;
        switch (this.variant) {
            case 0:
                // Only the work context is null-checked; dateTime is allowed to be null.
                Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
                // Because || short-circuits, toStringRepresentation is called only when dateTime
                // is non-null.
                if (dateTime == null || (observable = dateTime.toStringRepresentation()) == null) {
                    observable = ConstantValueState.NULL_VALUE;
                }
                return observable;
            case 1:
                Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
                if (dateTime == null || (observable = dateTime.toStringRepresentation()) == null) {
                    observable = ConstantValueState.NULL_VALUE;
                }
                return observable;
            default:
                throw null;
        }
    }
}
