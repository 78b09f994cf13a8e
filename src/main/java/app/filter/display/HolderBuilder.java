/*
 * A shared three-argument function object. It turns a collection of entities into one EntityChain
 * per entity, in input order, each holding the entity and the list relatedHolder returns for it.
 * The untyped invoke casts its arguments and forwards them to the typed one.
 */
package app.filter.display;

import app.data.async.WorkContext;
import app.entity.Entity;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Wraps each entity together with its related entities into an {@link EntityChain}. */
public final class HolderBuilder extends Lambda implements Function3 {
    public static final HolderBuilder INSTANCE = new HolderBuilder();

    @Override
    public Object invoke(Object receiver, Object coll, Object relatedHolder) {
        return invoke((WorkContext) receiver, (Collection) coll, (Function1) relatedHolder);
    }

    public HolderBuilder() {
        super(3);
    }

    /**
     * Unlike the receiver and relatedHolder, coll may be null. A null collection yields the shared
     * empty list, while an empty collection yields a new empty list.
     */
    public final List<EntityChain<Entity>> invoke(final WorkContext receiver, final Collection<Entity> coll, final Function1<Entity, List<Entity>> relatedHolder) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(relatedHolder, "relatedHolder");
        List<EntityChain<Entity>> result;
        if (coll != null) {
            final ArrayList<EntityChain<Entity>> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coll, 10));
            for (final Entity item : coll) {
                // relatedHolder is called exactly once per entity, in iteration order.
                destination.add(new EntityChain<Entity>(item, relatedHolder.invoke(item)));
            }
            result = destination;
        }
        else {
            result = EmptyList.INSTANCE;
        }
        return result;
    }
}
