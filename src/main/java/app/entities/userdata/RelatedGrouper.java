/*
 * Builds an inverse index from a collection. Each item goes into a set under every key that the
 * related function returns for it. Keys keep the order in which they first appear.
 */
package app.entities.userdata;

import app.data.async.WorkContext;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class RelatedGrouper extends Lambda implements Function3 {
    public static final RelatedGrouper INSTANCE = new RelatedGrouper();

    public RelatedGrouper() {
        super(3);
    }

    // Groups every item of the collection under each of its related keys
    @Override
    public Object invoke(Object receiver, Object items, Object selector) {
        WorkContext workContext = (WorkContext) receiver;
        Collection collection = (Collection) items;
        Function1 related = (Function1) selector;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(collection, "collection");
        Intrinsics.checkNotNullParameter(related, "related");
        // For example, item A with keys {x, y} and item B with key {y} give {x=[A], y=[A, B]}. An
        // item with no keys appears nowhere.
        LinkedHashMap groups = new LinkedHashMap();
        for (Object item : collection) {
            // related must return a non-null Iterable for every item; anything else fails here.
            Iterator it = ((Iterable) related.invoke(item)).iterator();
            while (it.hasNext()) {
                Object key = it.next();
                Set set = (Set) groups.get(key);
                if (set == null) {
                    // A set is created only when a key is first seen. Because it is a set, an item
                    // listed twice under one key is kept once.
                    set = new androidx.collection.ArraySet(0);
                    groups.put(key, set);
                }
                set.add(item);
            }
        }
        return groups;
    }
}
