/*
 * Maps a set of entity aggregations to its size, run in a work context. The counter keeps no
 * state, so the one shared INSTANCE is enough.
 */
package app.lists.actions;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

/**
 * Counts the entities of a set, giving null when it is empty.
 */
public final class EntitySetCounter extends Lambda<Integer> implements Function2<WorkContext, Set<? extends EntityUserList_Aggregation>, Integer> {
    public static final EntitySetCounter INSTANCE = new EntitySetCounter();

    @Override
    public Integer invoke(WorkContext receiver, Set<? extends EntityUserList_Aggregation> value) {
        WorkContext context = (WorkContext) receiver;
        Set set = (Set) value;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(set, "e");
        // An empty set maps to null instead of 0. For example, a set of 3 entities gives Integer
        // 3, while an empty set gives null.
        return set.isEmpty() ? null : Integer.valueOf(set.size());
    }

    public EntitySetCounter() {
        super(2);
    }
}
