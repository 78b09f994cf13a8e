/*
 * Maps a consumed entity to an observable of the instant used to order it. It takes the entity's
 * when-observable for the user held by the EntryValueMapper, flat-maps it synchronously through
 * TimestampOrderingSelector, and falls back to NULL_STATE whenever a step yields null.
 */
package app.ui.datetime2;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEntityTimestampMapper extends Lambda implements Function1 {
	public final EntryValueMapper timeSelector;

	public ConsumedEntityTimestampMapper(EntryValueMapper timeSelector) {
		super(1);
		this.timeSelector = timeSelector;
	}

	@Override
	public Object invoke(Object o) {
		ConsumedEntity ce = (ConsumedEntity) o;
		Intrinsics.checkNotNullParameter(ce, "ce");
		Observable when = ce.when(this.timeSelector.user);
		LoadState strategy = FlowStrategies.SYNC;
		Object result;
		if (when != null) {
			result = when.flatMapWithStrategy(strategy, new TimestampOrderingSelector());
			if (result != null) {
				return result;
			}
		}
		// Reached when the entity has no when-observable for this user or the flat-map yields
		// null.
		ConstantValueState.Companion companion = ConstantValueState.Companion;
		result = ConstantValueState.NULL_STATE;
		return result;
	}
}
