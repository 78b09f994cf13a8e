/*
 * Builds a reverse index from related items back to the collection element that produced them. It
 * asks the related function for each element's items and records item to element.
 */
package app.entities.userdata;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RelatedIndexBuilder extends Lambda<Map<Object, ? extends Object>>
implements Function3<WorkContext, Collection<? extends Object>, Function1<Object, ? extends Iterable<?>>, Map<Object, ? extends Object>> {
    public static final RelatedIndexBuilder INSTANCE;

    public RelatedIndexBuilder() {
        super(3);
    }

    public final Map<Object, Object> invoke(WorkContext $receiver, Collection<? extends Object> collection, Function1<Object, ? extends Iterable<?>> related) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(collection, "collection");
        Intrinsics.checkNotNullParameter(related, "related");
        // LinkedHashMap keeps keys in order of first insertion, so iterating the result follows
        // the order in which items were first seen.
        HashMap<Object, Object> relatedLookup = new LinkedHashMap<>();
        for (Object element : collection) {
            // The related function must return a non-null iterable for every element, since its
            // result is iterated directly.
            for (Object relatedItem : (Iterable<?>) related.invoke(element)) {
                // When two elements share an item, the later element overwrites the earlier one.
                // Elements A with [x, y] and B with [y] give x→A and y→B.
                relatedLookup.put(relatedItem, element);
            }
        }
        return relatedLookup;
    }

    static {
        RelatedIndexBuilder relatedIndexBuilder;
        INSTANCE = relatedIndexBuilder = new RelatedIndexBuilder();
    }
}
