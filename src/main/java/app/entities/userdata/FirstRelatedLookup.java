/*
 * Given a set of ids, walks them in the set's iteration order and returns the first non-null
 * element it finds in the collection that the lookup map holds for an id, or null when no id
 * yields one.
 */
package app.entities.userdata;

import app.data.async.WorkContext;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class FirstRelatedLookup extends Lambda<Object>
implements Function2<WorkContext, Set<? extends Object>, Object> {
    /**
     * Raw map; each value read from it is cast to Collection, so a value of any other type fails
     * with ClassCastException.
     */
    public final Map lookup;

    public FirstRelatedLookup(Map lookup) {
        super(2);
        this.lookup = lookup;
    }

    public final Object invoke(WorkContext $receiver, Set<? extends Object> ids) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(ids, "ids");
        Iterator iterator = ids.iterator();
        Object first;
        do {
            boolean hasNext = iterator.hasNext();
            // Reset on each pass, so a missing id or an empty collection leaves it null and the
            // loop goes on. With ids {a, b}, a→[] and b→[x, y], the result is x.
            first = null;
            if (!hasNext) {
                return first;
            }
            Object id = iterator.next();
            Collection collection = (Collection)this.lookup.get(id);
            if (collection != null) {
                first = CollectionsKt.firstOrNull(collection);
            }
        } while (first == null);
        return first;
    }
}
