/*
 * Turns an optional DateTime into an Observable of its LocalDateTime, taking a WorkContext
 * receiver as the first argument of a two-argument function. When the DateTime is null, or its
 * getDatetime() returns null, it falls back to ConstantValueState.NULL_STATE, so invoke never
 * returns null itself.
 */
package app.editprofile;

import com.syvorix.android.femaentities.entities.DateTime;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class BirthdateProvider extends Lambda<Observable<? extends org.threeten.bp.LocalDateTime>> implements Function2<WorkContext, DateTime, Observable<? extends org.threeten.bp.LocalDateTime>> {
    public BirthdateProvider() {
        // The arity of 2 matches the two parameters of invoke.
        super(2);
    }

    @Override
    public Observable<? extends org.threeten.bp.LocalDateTime> invoke(WorkContext value, DateTime dateTime) {

        WorkContext workContext = (WorkContext) value;

        // Only the receiver must be non-null and this throws if it is null; a null dateTime is
        // accepted and handled by the fallback below.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");

        Observable observable;
        if (dateTime != null) {
            observable = ((DateTime) dateTime).getDatetime();
            if (observable != null) {
                return observable;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.companion4;
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
