/*
 * For one entity, asks when the stored user consumes it, then flattens that observable temporal
 * into its approximate timestamp through ApproximateTimestampSelector with the SYNC strategy. A
 * null from when or from the flatMap gives NULL_STATE instead.
 */
package app.ui.consumption;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the approximate timestamp at which the user consumes an entity, or the null state.
 */
public final class WhenUserSelector extends Lambda<Observable> implements Function1<ConsumedEntity, Observable> {

	/**
	 * Fixed per selector; UserConsumptionSelector builds one for each tagged list, using that
	 * list's user.
	 */
	public final User user;

	public WhenUserSelector(User user) {
		super(1);
		this.user = user;
	}

	@Override
	public Observable invoke(ConsumedEntity cw) {
		final Observable when = cw.when(user);
		// This is the same SYNC strategy that ConsumptionView uses for the next step of the
		// timestamp chain.
		final LoadState strategy = FlowStrategies.SYNC;
		Observable r;
		if (when != null) {
			r = when.flatMapWithStrategy(strategy, new ApproximateTimestampSelector());
			if (r != null) {
				return r;
			}
		}
		final ConstantValueState.Companion companion = ConstantValueState.Companion;
		r = ConstantValueState.NULL_STATE;
		return r;
	}
}
