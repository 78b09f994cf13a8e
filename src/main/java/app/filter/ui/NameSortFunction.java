/*
 * Three-argument function that takes a WorkContext, a collection and a name function, and returns
 * the collection sorted by NameComparator on those names as a new list. A null collection gives an
 * empty list. UserFilterMapper passes this singleton to transformComputed.
 */
package app.filter.ui;

import java.util.Collection;
import java.util.List;

import app.data.async.WorkContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameSortFunction extends Lambda implements Function3 {
    public static final NameSortFunction INSTANCE;

    static {
        INSTANCE = new NameSortFunction();
    }

    public NameSortFunction() {
        super(3);
    }

    @Override
    public Object invoke(final Object receiver, final Object entities, final Object obtainer) {
        final WorkContext workContext = (WorkContext) receiver;
        final Collection c = (Collection) entities;
        final Function1 nameObtainer = (Function1) obtainer;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(nameObtainer, "nameObtainer");
        List sorted;
        // A null collection (a cleared selection) gives an empty list: the dialog's list maps it item by item.
        if (c != null) {
            // sortedWith leaves the input collection untouched and returns a new list; elements
            // whose names tie keep their relative order.
            sorted = CollectionsKt.sortedWith(c, new NameComparator(nameObtainer));
        }
        else {
            sorted = CollectionsKt.emptyList();
        }
        return sorted;
    }
}
