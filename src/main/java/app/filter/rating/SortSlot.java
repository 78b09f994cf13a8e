/*
 * Base for the slots that sorted entities are grouped into; each subclass builds its label from
 * the items in its slot and from all items.
 */
package app.filter.rating;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import app.filter.display.EntityWithSlot;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public abstract class SortSlot {

	public final boolean enabled;

	/**
	 * Returns the entity type shared by the items' main entities, or null when the list is empty
	 * or a later type differs from the one found first; for types A, A, B the loop returns null at
	 * B.
	 */
	public final EntityTypeMetadata getSingleEntityTypeOrNull(List<? extends EntityWithSlot<? extends Entity>> $this$getSingleEntityTypeOrNull) {
		Iterator it = $this$getSingleEntityTypeOrNull.iterator();
		EntityTypeMetadata result = null;
		while (it.hasNext()) {
			Entity entity = (Entity) ((EntityWithSlot) it.next()).multiEntityHolder.mainEntity;
			EntityTypeMetadata metadata = entity != null ? entity.getEntityTypeMetadataOrNull() : null;
			if (result == null) {
				result = metadata;
			} else if (!Intrinsics.areEqual(result, metadata)) {
				return null;
			}
		}
		return result;
	}

	public abstract Observable<CharSequence> getLabel(List<? extends EntityWithSlot<? extends Entity>> itemsInSlot, List<? extends EntityWithSlot<? extends Entity>> allItems);

	public boolean isEnabled() {
		return this.enabled;
	}

	public SortSlot() {
		// Slots start enabled, and subclasses can override isEnabled.
		this.enabled = true;
	}
}
