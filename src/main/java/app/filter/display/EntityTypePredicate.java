package app.filter.display;

import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Matches when the given type is extended by the entity's type. Metadata may be null and is passed
 * on unchanged.
 */
public final class EntityTypePredicate extends k implements l<Entity, Boolean> {
	public final EntityTypeMetadata type;

	public EntityTypePredicate(EntityTypeMetadata type) {
		super(1);
		this.type = type;
	}

	public final Boolean invoke(Entity it) {
		j.e(it, "it");
		return type.isExtendedBy(it.getEntityTypeMetadataOrNull());
	}
}
