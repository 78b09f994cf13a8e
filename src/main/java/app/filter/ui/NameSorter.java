/*
 * Three-argument function that maps each entity of a collection to String.valueOf of its name and
 * returns those names sorted ascending; UserNameListMapper passes this singleton to
 * transformComputed. Unlike NameSortFunction, it returns the names rather than the entities, and
 * it returns null rather than an empty list for a null collection.
 */
package app.filter.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import app.data.async.WorkContext;
import app.entity.Entity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameSorter extends Lambda implements Function3 {
    public static final NameSorter INSTANCE;

    static {
        INSTANCE = new NameSorter();
    }

    public NameSorter() {
        super(3);
    }

    @Override
    public Object invoke(final Object receiver, final Object entities, final Object obtainer) {
        final WorkContext workContext = (WorkContext) receiver;
        final Collection collection = (Collection) entities;
        final Function1 nameObtainer = (Function1) obtainer;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(nameObtainer, "nameObtainer");
        ArrayList<String> list;
        if (collection != null) {
            list = new ArrayList<>();
            // Each element is cast to Entity, so a collection holding anything else throws
            // ClassCastException.
            for (final Entity entity : (Iterable<Entity>) collection) {
                list.add(String.valueOf(nameObtainer.invoke(entity)));
            }
            Intrinsics.checkNotNullParameter(list, "$this$sort");
            // Lists of zero or one name are already in order; with two or more, names "b" and "A"
            // become ["A", "b"].
            if (list.size() > 1) {
                Collections.sort(list);
            }
        }
        else {
            list = null;
        }
        return list;
    }
}
