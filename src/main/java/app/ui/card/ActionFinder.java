/*
 * Picks the first action in a set that is also a ListRowModel. EntityActionButton maps its action
 * set through the shared INSTANCE to get the row that drives its click, long click and tints.
 */
package app.ui.card;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

import app.actions.performable.PerformableAction;
import app.list.actions2.ListRowModel;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionFinder extends Lambda<ListRowModel> implements Function2<WorkContext, Set<? extends PerformableAction>, ListRowModel> {
    public static final ActionFinder INSTANCE = new ActionFinder();

    @Override
    public ListRowModel invoke(WorkContext context, Set<? extends PerformableAction> actions) {
        Iterable iterable = actions;
        PerformableAction action;
        // A null set yields null. A non-null set with no ListRowModel, including an empty set,
        // throws NoSuchElementException instead of returning null.
        if (iterable != null) {
            Iterator iterator = iterable.iterator();
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                action = (PerformableAction) iterator.next();
            } while (!(action instanceof ListRowModel));
        } else {
            action = null;
        }
        return (ListRowModel) action;
    }

    public ActionFinder() {
        super(2);
    }
}
