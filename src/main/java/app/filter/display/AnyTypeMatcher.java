/*
 * Predicate that accepts an entity when any of the held type metadata entries is extended by the
 * entity's own type metadata, checking entries in array order and stopping at the first match.
 */
package app.filter.display;

import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnyTypeMatcher extends Lambda<Boolean> implements Function1<Entity, Boolean> {
	public final EntityTypeMetadata[] types;

	public AnyTypeMatcher(EntityTypeMetadata[] entityTypeMetadataArr) {
		super(1);
		types = entityTypeMetadataArr;
	}

	public final Boolean invoke(Entity e) {
		Intrinsics.checkNotNullParameter(e, "e");
		EntityTypeMetadata[] entityTypeMetadataArr = types;
		boolean invoke;
		for (EntityTypeMetadata type : entityTypeMetadataArr) {
			invoke = type.isExtendedBy(e.getEntityTypeMetadataOrNull());
			if (invoke) {
				return true;
			}
		}
		// Reached when no entry matches, which includes an empty array.
		return false;
	}
}
