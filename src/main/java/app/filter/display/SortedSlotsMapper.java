/*
 * A shared three-argument function object that works on the (sort entity, chain) pairs built
 * earlier in the sorting pipeline. Its untyped invoke casts the arguments and forwards them to the
 * typed one. The typed invoke keeps the input order and calls slotHolder once for each pair.
 */
package app.filter.display;

import app.data.async.WorkContext;
import app.entity.Entity;
import app.filter.rating.SortSlot;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns (sort entity, holder) pairs into {@link EntityWithSlot}s using the given slot getter.
 */
public final class SortedSlotsMapper extends Lambda implements Function3 {
    public static final SortedSlotsMapper INSTANCE = new SortedSlotsMapper();

    @Override
    public Object invoke(Object receiver, Object coll, Object slotHolder) {
        return invoke((WorkContext) receiver, (List) coll, (Function1) slotHolder);
    }

    public SortedSlotsMapper() {
        super(3);
    }

    public final List<EntityWithSlot<Entity>> invoke(final WorkContext receiver, final List<Pair<Entity, EntityChain<Entity>>> coll, final Function1<Pair<Entity, EntityChain<Entity>>, SortSlot> slotHolder) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(coll, "coll");
        Intrinsics.checkNotNullParameter(slotHolder, "slotHolder");
        // The list is presized to the number of pairs.
        final ArrayList<EntityWithSlot<Entity>> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coll, 10));
        for (final Pair<Entity, EntityChain<Entity>> it : coll) {
            // The pair's second value becomes the chain and its first value becomes the sort
            // entity. The sort entity may be null, while a null chain or a null slot fails
            // EntityWithSlot's parameter checks.
            final EntityChain<Entity> chain = it.getSecond();
            final Entity entity = it.getFirst();
            destination.add(new EntityWithSlot<Entity>(chain, entity, slotHolder.invoke(it)));
        }
        return destination;
    }
}
