/*
 * Turns an optional StatList into the observable of its stat items, for use in a chained
 * WorkContext step. A null list or a null observable both fall back to ConstantValueState.NULL
 * instead of returning null.
 */
package app.ui.card;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import stats.Stat;
import stats.StatList;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListItemsSelector
extends Lambda<Observable<? extends List<? extends Stat>>> implements Function2<WorkContext, StatList<?>, Observable<? extends List<? extends Stat>>> {
    public ListItemsSelector() {
        super(2);
    }

    @Override
    public Observable<? extends List<? extends Stat>> invoke(WorkContext $this$then, StatList<?> it) {
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        // The list argument may be null here, unlike the receiver, which is checked above.
        Observable<? extends List<? extends Stat>> observable = it != null ? it.observable : null;
        if (observable == null) {
            observable = ConstantValueState.NULL;
        }
        return observable;
    }
}
