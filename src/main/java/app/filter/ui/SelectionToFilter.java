/*
 * Combines the selected entity set and the match-all flag of an EntityFilter into one Filter2. The
 * owner's filterCreator turns each entity into a filter. A multi-select owner joins them with AND
 * when the flag is true and with OR when it is false.
 */
package app.filter.ui;

import java.util.ArrayList;
import java.util.Set;

import app.entity.Entity;
import app.filter.AndFilter;
import app.filter.Filter2;
import app.filter.OrFilter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SelectionToFilter extends Lambda implements Function2 {

    public final EntityFilter owner;

    public SelectionToFilter(EntityFilter owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object selection, Object matchAll) {
        Set entities = (Set) selection;
        boolean isEverythingOf = (Boolean) matchAll;
        Filter2 filter;
        // A null or empty selection yields null, which means no filter applies.
        if (entities != null && !entities.isEmpty()) {
            ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entities, 10));
            for (Entity element : (Set<Entity>) entities) {
                arrayList.add((Filter2) owner.filterCreator.invoke(element));
            }
            if (owner.multiSelect) {
                filter = (isEverythingOf) ? new AndFilter(arrayList) : new OrFilter(arrayList);
            } else {
                // A single-select owner must hold exactly one entity here, because single throws
                // when the list holds more than one.
                filter = (Filter2) kotlin.collections.CollectionsKt.single(arrayList);
            }
        } else {
            filter = null;
        }
        return filter;
    }
}
