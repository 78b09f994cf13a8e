/*
 * Wraps a selector function so that its result Observable is flat-mapped through
 * EntityToSetMapper.INSTANCE.
 */
package app.entities.userdata;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class RelatedEntitiesSelector extends Lambda implements Function1 {
    public final Function1 selector;

    public RelatedEntitiesSelector(Function1 function1) {
        super(1);
        this.selector = function1;
    }

    @Override
    public Object invoke(Object item) {
        // The selector's result must be an Observable, or this cast throws ClassCastException.
        Observable res = (Observable) this.selector.invoke(item);
        // A null Observable from the selector fails here, before flatMap.
        Intrinsics.checkNotNullParameter(res, "$this$getRelatedEntitiesForUserData");
        return res.flatMap(EntityToSetMapper.INSTANCE);
    }
}
