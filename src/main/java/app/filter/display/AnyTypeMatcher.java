package app.filter.display;

import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

public final class AnyTypeMatcher extends k implements l<Entity, Boolean> {
	public final EntityTypeMetadata[] types;

	public AnyTypeMatcher(EntityTypeMetadata[] entityTypeMetadataArr) {
		super(1);
		types = entityTypeMetadataArr;
	}

	/**
	 * True at the first type that is extended by the entity's type. An empty array always gives
	 * false.
	 */
	public final Boolean invoke(Entity e) {
		j.e(e, "e");
		EntityTypeMetadata[] entityTypeMetadataArr = types;
		boolean invoke;
		for (EntityTypeMetadata type : entityTypeMetadataArr) {
			invoke = type.isExtendedBy(e.getEntityTypeMetadataOrNull());
			if (invoke) {
				return true;
			}
		}
		return false;
	}
}
