/*
 * Single-type predicate: true when the held type metadata is extended by the entity's own type
 * metadata, which may be null; EntityChain.findByType passes it to findFirst to locate the first
 * matching entity.
 */
package app.filter.display;

import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntityTypePredicate extends Lambda<Boolean> implements Function1<Entity, Boolean> {
	public final EntityTypeMetadata type;

	public EntityTypePredicate(EntityTypeMetadata type) {
		super(1);
		this.type = type;
	}

	public final Boolean invoke(Entity it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return type.isExtendedBy(it.getEntityTypeMetadataOrNull());
	}
}
