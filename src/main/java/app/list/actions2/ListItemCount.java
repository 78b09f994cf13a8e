/*
 * Counts how many list aggregations the stored entity belongs to, given a map from entities to
 * their list entries. The entity is fixed at construction and used as the lookup key on each
 * invocation.
 */
package app.list.actions2;

import java.util.HashMap;
import java.util.Map;

import app.list.actions.UserListRepository.Entities;
import app.entity.Entity;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListItemCount extends Lambda<Long> implements Function2<WorkContext, Map<Entity, ? extends Entities>, Long> {

        public ListItemCount(Entity entity) {
            super(2);
            this.entity = entity;
        }

        public final Long invoke(WorkContext $receiver, Map<Entity, ? extends Entities> listsByEntity) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(listsByEntity, "l");
            // A missing map entry and a null inner map both count as 0. For example, an entity
            // mapped to entries for two aggregations gives 2L.
            Entities listEntities = listsByEntity.get(entity);
            HashMap<ListUser_Aggregation, EntityUserList_Aggregation> entities = listEntities == null ? null : listEntities.entities;
            return entities == null ? 0L : (long) entities.size();
        }

        public final Entity entity;
    }
