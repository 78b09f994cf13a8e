/*
 * Turns entity keys into entity objects from the current EntityPool, and entity objects back into
 * their keys, as EntityFilter's pair of conversions. The element class given to the base is the
 * type's entity class, or Entity when the type or its class is null.
 */
package app.entity.keymapper;

import app.base2.BaseApplication.MissingApplicationException;
import app.entity.Entity;
import app.entity.EntityPool;
import app.entity.EntityTypeMetadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

/**
 * Maps an entity key to an entity, by creating / retrieving the entity from the pool.
 */
public class EntityKeyMapper<T extends Entity> extends EntityFilter<T> {

  @Override
  public T createEntity(Entity.EntityKey key) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    EntityPool instance = EntityPool.current;
    // Fails with MissingApplicationException when no pool is set as current.
    if (instance == null) {
      throw new MissingApplicationException(EntityPool.class);
    }
    return (T) instance.getOrCreateEntity(key);
  }

  @Override
  public Entity.EntityKey toEntityMetadata(T value) {
    Entity data = (Entity) value;
    Intrinsics.checkParameterIsNotNull(data, "data");
    return data.getKey();
  }

  public EntityKeyMapper(EntityTypeMetadata entityTypeMetadata,
                         Set<? extends EntityTypeMetadata> possibleEntityTypes) {
    super((Class<T>) (Class) ((entityTypeMetadata != null && entityTypeMetadata.getEntityClass() != null) ?
            entityTypeMetadata.getEntityClass() : Entity.class), entityTypeMetadata, possibleEntityTypes);
    Intrinsics.checkParameterIsNotNull(possibleEntityTypes, "possibleEntityTypes");
  }
}
