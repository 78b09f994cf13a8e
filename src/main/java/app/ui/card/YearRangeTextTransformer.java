/*
 * Turns an observable pair of Temporal values into a text observable for MetadataView's year
 * displayer by flat-mapping each pair through YearRangeTextMapper under FlowStrategies.DEFAULT.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Temporal;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

public final class YearRangeTextTransformer extends Lambda<Observable<? extends String>> implements Function1<Observable<? extends Pair<? extends Temporal, ? extends Temporal>>, Observable<? extends String>> {

	/**
	 * Holds no state, so one shared instance serves every MetadataView.
	 */
	public static final YearRangeTextTransformer INSTANCE = new YearRangeTextTransformer();

	public YearRangeTextTransformer() {
		super(1);
	}

	@Override
	public Observable<? extends String> invoke(Observable<? extends Pair<? extends Temporal, ? extends Temporal>> observable) {
		Observable<? extends Pair<? extends Temporal, ? extends Temporal>> year = observable;
		// The local alias only renames the parameter, and the null check reports a null argument
		// under the name year.
		Intrinsics.checkNotNullParameter(year, "year");
		Object result = year.flatMapWithStrategy(FlowStrategies.DEFAULT, new YearRangeTextMapper());
		// Falls back to the empty state when no text was produced
		if (result == null) {
			ConstantValueState.Companion companion = ConstantValueState.Companion;
			result = ConstantValueState.EMPTY;
		}
		// The cast is unchecked and covers both outcomes: the mapped observable or
		// ConstantValueState.EMPTY, so the result is never null.
		return (Observable<? extends String>) result;
	}
}
