/*
 * Turns a collection of items into a List, taking a WorkContext receiver that it only null-checks;
 * PostHotSorter maps its grouped entries through it without reordering them.
 */
package app.filter.rating;

import app.data.async.WorkContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class ListFlattener extends Lambda implements Function2 {
    @Override
    public Object invoke(Object receiver, Object items) {
        // Arguments arrive as Object, so a receiver other than a WorkContext, or items other than
        // a Collection, fail these casts with ClassCastException.
        WorkContext context = (WorkContext) receiver;
        Collection collection = (Collection) items;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(collection, "it");
        return CollectionsKt.toList(collection);
    }

    public static final ListFlattener INSTANCE = new ListFlattener();

    public ListFlattener() {
        super(2);
    }
}
