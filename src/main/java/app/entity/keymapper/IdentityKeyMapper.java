/*
 * An EntityFilter whose elements are the keys themselves: both directions return the key unchanged
 * after a null check, and the element class is EntityKey.
 */
package app.entity.keymapper;

import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public class IdentityKeyMapper extends EntityFilter {

  public IdentityKeyMapper(EntityTypeMetadata attributeTypeMetadata,
                           Set<? extends EntityTypeMetadata> possibleEntityTypes) {
    super(Entity.EntityKey.class, attributeTypeMetadata, possibleEntityTypes);
    Intrinsics.checkParameterIsNotNull(possibleEntityTypes, "possibleEntityTypes");
  }

  @Override
  public Object createEntity(Entity.EntityKey key) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    return key;
  }

  @Override
  public Entity.EntityKey toEntityMetadata(Object value) {
    // A value that is not an EntityKey fails here with ClassCastException.
    Entity.EntityKey data = (Entity.EntityKey) value;
    Intrinsics.checkParameterIsNotNull(data, "data");
    return data;
  }
}
