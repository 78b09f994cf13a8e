package app.list.actions2;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import java.util.Map;

import app.data.async.WorkContext;
import app.entity.Entity;
import app.list.actions.UserListRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The entity's entry in one list, read from the listed-entities map of the user's list
 * repository: null while that list does not hold the entity.
 */
public final class EntityInListLambda extends Lambda<EntityUserList_Aggregation> implements Function2<WorkContext, Map<Entity, UserListRepository.Entities>, EntityUserList_Aggregation> {
    public final Entity entity;
    public final ListUser_Aggregation aggregation;

    public EntityInListLambda(Entity entity, ListUser_Aggregation aggregation) {
        super(2);
        this.entity = entity;
        this.aggregation = aggregation;
    }

    @Override
    public EntityUserList_Aggregation invoke(WorkContext context, Map<Entity, UserListRepository.Entities> listed) {
        UserListRepository.Entities lists = listed != null ? listed.get(entity) : null;
        return lists != null ? lists.entities.get(aggregation) : null;
    }
}
