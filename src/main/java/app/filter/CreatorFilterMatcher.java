package app.filter;

import app.data.async.WorkContext;
import app.entity.ReadOnlyEntity;

import kotlin.jvm.functions.Function2;

import java.util.Set;

/**
 * Membership test against the creator's set. It relies on the target's equals and hashCode.
 */
public final class CreatorFilterMatcher implements Function2<WorkContext, Set<? extends ReadOnlyEntity>, Boolean> {

	private final ReadOnlyEntity target;

	public CreatorFilterMatcher(ReadOnlyEntity target) {
		this.target = target;
	}

	@Override
	public Boolean invoke(WorkContext inExecutionContext, Set<? extends ReadOnlyEntity> it) {
		return it.contains(target);
	}
}
