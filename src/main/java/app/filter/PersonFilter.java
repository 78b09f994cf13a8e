/*
 * Base for filters bound to one target entity. Their metadata pairs the filter type id with that
 * entity's uid.
 */
package app.filter;

import androidx.annotation.NonNull;

import app.entity.ReadOnlyEntity;
import app.explore.GenericFilter;

public abstract class PersonFilter<E extends ReadOnlyEntity> extends Filter2 {
	public final E entity;

	public PersonFilter(E entity, @NonNull String femaFilterTypeId, @NonNull String filterTypeUid) {
		super(femaFilterTypeId, filterTypeUid);
		// Assigned after Filter2's constructor has run, which is why metadata creation there is
		// deferred to the lazy holder.
		this.entity = entity;
	}

	/**
	 * The entity this filter looks for.
	 */
	public final E getTarget() {
		return entity;
	}

	@Override
	public GenericFilter createMetadata() {
		// Filters of the same type aimed at entities with the same uid get equal metadata, and so
		// compare equal.
		return new GenericFilter(femaFilterTypeId, entity.getUid());
	}
}
