package app.list.actions2;

import java.util.Map;

import app.data.async.WorkContext;
import app.entity.Entity;
import app.list.actions.UserListRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The number of the user's lists that hold the entity, read from the listed-entities map of the
 * user's list repository: 0 when no list holds it.
 */
public final class EntityListedLambda extends Lambda<Long> implements Function2<WorkContext, Map<Entity, UserListRepository.Entities>, Long> {
    public final Entity entity;

    public EntityListedLambda(Entity entity) {
        super(2);
        this.entity = entity;
    }

    @Override
    public Long invoke(WorkContext context, Map<Entity, UserListRepository.Entities> listed) {
        UserListRepository.Entities lists = listed != null ? listed.get(entity) : null;
        return lists != null ? (long) lists.entities.size() : 0L;
    }
}
