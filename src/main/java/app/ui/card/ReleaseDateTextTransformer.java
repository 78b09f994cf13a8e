/*
 * Turns a release-date observable into a text observable for MetadataView's release-date displayer
 * by flat-mapping each TemporalFormatter through ReleaseDateTextMapper under
 * FlowStrategies.DEFAULT.
 */
package app.ui.card;

import app.menu.icons.TemporalFormatter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

public final class ReleaseDateTextTransformer extends Lambda<Observable<? extends String>> implements Function1<Observable<? extends TemporalFormatter>, Observable<? extends String>> {

	/**
	 * Holds no state, so one shared instance serves every MetadataView.
	 */
	public static final ReleaseDateTextTransformer INSTANCE = new ReleaseDateTextTransformer();

	public ReleaseDateTextTransformer() {
		super(1);
	}

	@Override
	public Observable<? extends String> invoke(Observable<? extends TemporalFormatter> observable) {
		Intrinsics.checkNotNullParameter(observable, "releaseDate");
		Object result = observable.flatMapWithStrategy(FlowStrategies.DEFAULT, new ReleaseDateTextMapper());
		// Falls back to the empty state when no text was produced
		if (result == null) {
			ConstantValueState.Companion companion = ConstantValueState.Companion;
			result = ConstantValueState.EMPTY;
		}
		// The cast is unchecked, and the value is either the mapped observable or
		// ConstantValueState.EMPTY, so it is never null.
		return (Observable<? extends String>) result;
	}
}
