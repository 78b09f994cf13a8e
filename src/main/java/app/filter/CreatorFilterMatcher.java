/*
 * Mapping step for CreatorFilter: turns the emitted set of a person's created entities into
 * whether it holds the target entity.
 */
package app.filter;

import app.data.async.WorkContext;
import app.entity.Entity;
import app.entity.ReadOnlyEntity;

import kotlin.jvm.functions.Function2;

import java.util.Set;

public final class CreatorFilterMatcher implements Function2<WorkContext, Set<? extends Entity>, Boolean> {

	private final Entity target;

	public CreatorFilterMatcher(Entity target) {
		this.target = target;
	}

	@Override
	public Boolean invoke(WorkContext inExecutionContext, Set<? extends Entity> it) {
		// Membership follows the set's contains, so it relies on the entities' equals and
		// hashCode.
		return it.contains(target);
	}
}
