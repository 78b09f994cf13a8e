/*
 * Picks the name observable of a possibly null collection and falls back to the shared null state,
 * so callers always get an observable back.
 */
package app.collection.view;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Collection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionNameOrDefault extends Lambda<Observable<? extends String>>
        implements Function2<WorkContext, Collection, Observable<? extends String>> {
    @Override
    public Observable<? extends String> invoke(WorkContext receiver, Collection value) {
        Intrinsics.checkParameterIsNotNull((WorkContext) receiver, "$this$then");
        Observable name;
        if (value != null) {
            name = ((Collection) value).getName();
            if (name != null) {
                return name;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.COMPANION;
        name = ConstantValueState.NULL_STATE;
        return name;
    }

    public CollectionNameOrDefault() {
        super(2);
    }
}
