package app.filter.display;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import app.filter.Filter2;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * A main entity together with a list of other entities. The hash code is computed once, at creation.
 */
public final class EntityChain<E extends Entity> {
	public final E mainEntity;
	public final List<Entity> otherEntities;
	public final int hashCodeCache;

	/**
	 * The hash is fixed here, so otherEntities must not change afterwards or hashCode and equals
	 * disagree.
	 */
	public EntityChain(E mainEntity, List<? extends Entity> otherEntities) {
		Intrinsics.checkNotNullParameter(mainEntity, "mainEntity");
		Intrinsics.checkNotNullParameter(otherEntities, "otherEntities");

		this.mainEntity = mainEntity;
		//noinspection unchecked
		this.otherEntities = (List<Entity>) otherEntities;
		// Example: otherEntities hash 2 and mainEntity hash 5 give 2 * 31 + 5 = 67.
		this.hashCodeCache = (this.otherEntities.hashCode() * 31) + this.mainEntity.hashCode();
	}

	/**
	 * The main entity is tried first, then the others in order. Returns null when nothing matches.
	 */
	public final Entity findFirst(Function1<? super Entity, Boolean> predicate) {
		Intrinsics.checkNotNullParameter(predicate, "condition");
		if (predicate.invoke(this.mainEntity)) {
			return this.mainEntity;
		} else {
			for (Entity i : this.otherEntities) {
				if (predicate.invoke(i)) {
					return i;
				}
			}
			return null;
		}
	}

	public final Entity findByType(EntityTypeMetadata type) {
		Intrinsics.checkNotNullParameter(type, "type");
		return this.findFirst(new EntityTypePredicate(type));
	}

	/**
	 * Checks the entities recursively, starting from the `from`th element (starting from 0).
	 * If the filter matches that element, stop and return true. If it doesn't and
	 * there's an element after from, return the result of checking that element against the
	 * filter, otherwise return the result for the last element
	 */
	public final Observable<Boolean> evaluateFrom(final User user, final Filter2 filter,
												   final List<? extends Entity> entities, final int from) {
		// Requires 0 <= from < entities.size(). Element `from` is always evaluated, even when a
		// later one would match.
		Observable<Boolean> first = filter.matches(user, entities.get(from));

		class NextStep extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, Boolean, Observable<? extends Boolean>> {
			public NextStep() {
				super(2);
			}

			public final Observable<Boolean> invoke(WorkContext $receiver, boolean b) {
				Intrinsics.checkNotNullParameter($receiver, "$receiver");
				return b ? FlowKt.attributeOfValue(true) : evaluateFrom(user, filter, entities, from + 1);
			}

			public Observable<Boolean> invoke(WorkContext $receiver, Boolean b) {
				return invoke($receiver, b.booleanValue());
			}
		}
		// For entities [a, b, c] from 0, b is checked only after a yields false, and c's result is
		// returned as is. Each element adds one nested flatMap.
		if (from != entities.size() - 1) {
			return first.flatMap(new NextStep());
		} else {
			return first;
		}
	}

	@Override
	public boolean equals(Object other) {
		// Null or another type gives false; the cached hash takes no part in equality.
		if (!(other instanceof EntityChain)) return false;
		EntityChain that = (EntityChain) other;
		return Intrinsics.areEqual(that.mainEntity, this.mainEntity) &&
				Intrinsics.areEqual(that.otherEntities, this.otherEntities);
	}

	@Override
	public int hashCode() {
		return this.hashCodeCache;
	}
}
