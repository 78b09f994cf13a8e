/*
 * Turns a TemporalFormatter into its LONG-style text as an Observable. ReleaseDateFormatter
 * flat-maps each release-date value through this step.
 */
package app.ui.card;

import app.menu.icons.TemporalFormatter;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LongReleaseDateFormatter extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TemporalFormatter, Observable<? extends String>> {
	public LongReleaseDateFormatter() {
		// The 2 passed to Lambda is the function's arity, matching Function2.
		super(2);
	}
	
	@Override
	public Observable<? extends String> invoke(WorkContext $this$then, TemporalFormatter formatter) {
		Observable<? extends String> flowForObservable;
		// A null formatter, or a null result from format, falls through to
		// ConstantValueState.NULL_STATE instead of returning null.
		if (formatter != null) {
			flowForObservable = formatter.format(TemporalFormatter.FormatStyle.LONG);
			if (flowForObservable != null) {
				return flowForObservable;
			}
		}
		flowForObservable = ConstantValueState.NULL_STATE;
		return flowForObservable;
	}
}
