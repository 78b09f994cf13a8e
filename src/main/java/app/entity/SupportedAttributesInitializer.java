/*
 * Computes the two lazy attribute sets of an EntityTypeMetadata owner. Mode 0 numbers the type's
 * own attributes one after another, starting after the parent's highest index. Mode 1 returns that
 * set joined with the parent's full inherited set, or the set alone for a top-level type.
 */
package app.entity;

import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Mode 0 creates and indexes the type's own attributes, mode 1 adds the parent's attributes to them
 */
public final class SupportedAttributesInitializer extends Lambda<Set<? extends AttributeTypeMetadata<?>>> implements Function0<Set<? extends AttributeTypeMetadata<?>>> {

	public final int mode;
	public final Object owner;

	@Override
	public final Set<? extends AttributeTypeMetadata<?>> invoke() {
		int i = mode;
		if (i != 0) {
			if (i != 1) {
				throw null;
			}
			// Mode 1 reads getSupportedAttributes(), so the mode 0 delegate always runs first.
			return ((EntityTypeMetadata) owner).getParent() == null ? ((EntityTypeMetadata) owner).getSupportedAttributes()
					: kotlin.collections.SetsKt.plus(((EntityTypeMetadata) owner).getSupportedAttributes(),
					((EntityTypeMetadata) owner).getParent().getSupportedAttributesWithParent());
		}
		Set<AttributeTypeMetadata<?>> attributes = ((EntityTypeMetadata) owner).createSupportedAttributes();
		int nextIndex;
		if (((EntityTypeMetadata) owner).getParent() == null) {
			nextIndex = 0;
		} else {
			// Indices continue past the parent's range; for example, if the parent's max index is
			// 4, three new attributes get 5, 6 and 7 in iteration order.
			nextIndex = ((EntityTypeMetadata) owner).getParent().getMaxIndex() + 1;
		}
		for (AttributeTypeMetadata<?> attribute : attributes) {
			if (!Intrinsics.areEqual(attribute.entityType, (EntityTypeMetadata) owner)) {
				throw new IllegalStateException("Entity type differs");
			}
			int followingIndex = nextIndex + 1;
			// Unset indices are negative, so 0 or more means the attribute was already numbered.
			if (attribute.attributeIndex >= 0) {
				throw new IllegalStateException("Attribute index already initialized");
			}
			// nextIndex starts at 0 or above and only grows, so it turns negative only on int
			// overflow.
			if (nextIndex < 0) {
				throw new IllegalArgumentException();
			}
			attribute.attributeIndex = nextIndex;
			nextIndex = followingIndex;
		}
		return attributes;
	}

	public SupportedAttributesInitializer(int mode, Object owner) {
		super(0);
		this.mode = mode;
		this.owner = owner;
	}

}
