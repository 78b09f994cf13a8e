/*
 * A shared three-argument function object. It maps each entity chain in a collection to a pair of
 * the entity that bestHolder chooses for it and the chain itself, keeping the input order. The
 * untyped invoke casts its arguments and forwards them to the typed one.
 */
package app.filter.display;

import app.data.async.WorkContext;
import app.entity.Entity;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Pairs each holder with the entity it should be sorted by. */
public final class BestHolderMapper extends Lambda implements Function3 {
    public static final BestHolderMapper INSTANCE = new BestHolderMapper();

    @Override
    public Object invoke(Object receiver, Object coll, Object bestHolder) {
        return invoke((WorkContext) receiver, (Collection) coll, (Function1) bestHolder);
    }

    public BestHolderMapper() {
        super(3);
    }

    public final List<Pair<Entity, EntityChain<Entity>>> invoke(final WorkContext receiver, final Collection<EntityChain<Entity>> coll, final Function1<EntityChain<Entity>, Entity> bestHolder) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(coll, "coll");
        Intrinsics.checkNotNullParameter(bestHolder, "bestHolder");
        // The list is presized to the collection's size. A null returned by bestHolder is stored
        // as is as the pair's first value, and later stages route such pairs to the other slot.
        final ArrayList<Pair<Entity, EntityChain<Entity>>> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coll, 10));

        for (final EntityChain<Entity> chain : coll) {
            final Entity item = bestHolder.invoke(chain);
            destination.add(new Pair<Entity, EntityChain<Entity>>(item, chain));
        }
        return destination;
    }
}
