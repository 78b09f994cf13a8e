/*
 * Composes a caller-supplied selector, which maps an item to an entity observable, with
 * EntityToSetMapper, giving for each item an observable set built from that entity.
 */
package app.entities.userdata;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RelatedEntitiesMapper
extends Lambda<Observable<? extends Iterable<?>>>
implements Function1<Object, Observable<? extends Iterable<?>>> {
    public final Function1 selector;

    @Override
    public Observable<? extends Iterable<?>> invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The selector's result is cast to Observable and checked for null before flatMap, so a
        // selector that returns null fails here with a message naming
        // getRelatedEntitiesForUserData.
        Observable observable = (Observable)this.selector.invoke(it);
        Intrinsics.checkNotNullParameter(observable, "$this$getRelatedEntitiesForUserData");
        return observable.flatMap(EntityToSetMapper.INSTANCE);
    }

    public RelatedEntitiesMapper(Function1 selector) {
        super(1);
        this.selector = selector;
    }
}
