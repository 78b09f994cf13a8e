/*
 * Finds one entity's aggregation within one list. It first takes the repository entry for the
 * captured entity from the map keyed by entity, then reads that entry's aggregations map with the
 * captured list aggregation as key, giving null when either step finds nothing.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import java.util.Map;

import app.data.async.WorkContext;
import app.entity.Entity;
import app.list.actions.UserListRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AggregationLookup extends Lambda<EntityUserList_Aggregation> implements Function2<WorkContext, Map<Entity, ? extends UserListRepository.Entities>, EntityUserList_Aggregation> {
    public final Entity entity;
    /**
     * Key used in the entity's aggregations map.
     */
    public final ListUser_Aggregation listAggregation;

    public AggregationLookup(Entity entity, ListUser_Aggregation listUser_Aggregation) {
        super(2);
        this.entity = entity;
        this.listAggregation = listUser_Aggregation;
    }

    @Override // kotlin.jvm.functions.Function2
    public EntityUserList_Aggregation invoke(WorkContext workContext, Map<Entity, ? extends UserListRepository.Entities> lists) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(lists, "lists");
        UserListRepository.Entities entities = lists.get(this.entity);
        // An entity missing from the map yields null instead of failing.
        if (entities == null) {
            return null;
        }
        // This also gives null when the entity has no entry for this list aggregation.
        return (EntityUserList_Aggregation) entities.aggregations.get(this.listAggregation);
    }
}
