/*
 * Resolves a consumed item to the observable of the entity it refers to, as seen by the user held
 * in the given SeriesSourceFunction.
 */
package app.core;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEntityLookup extends Lambda<Observable<? extends Entity>> implements Function2<WorkContext, ConsumedEntity, Observable<? extends Entity>> {
	public final SeriesSourceFunction source;

	@Override
	public Observable<? extends Entity> invoke(WorkContext context, ConsumedEntity consumedEntity) {
		Observable<? extends Entity> result;
		if (consumedEntity != null) {
			// The user is read from source on each call.
			result = consumedEntity.entity(source.user);
			if (result != null) {
				return result;
			}
		}
		// A null from entity() is handled like a null consumed item and replaced by the shared
		// null state.
		result = ConstantValueState.NULL_STATE;
		return result;
	}

	public ConsumedEntityLookup(SeriesSourceFunction source) {
		super(2);
		this.source = source;
	}
}
