/*
 * Maps a nullable Sex to the observable of its name.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Sex;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SexName extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Sex, Observable<? extends String>> {
    public SexName() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext workContext, Sex sex) {
        // Only the receiver must be non-null; sex may be null.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        // A null sex, or a null name observable, yields the shared NULL_STATE, so the caller
        // always receives an observable.
        if (sex != null) {
            Observable name = sex.getName();
            if (name != null) {
                return name;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        return ConstantValueState.NULL_STATE;
    }
}
