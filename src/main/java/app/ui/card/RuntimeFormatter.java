/*
 * Formats a TimeInterval as an observable string using TimeIntervalFormatter.SHORT. A null
 * interval, or a null representation, gives ConstantValueState.NULL_STATE instead.
 */
package app.ui.card;

import app.ui.util.TimeIntervalFormatter;

import com.syvorix.android.femaentities.entities.TimeInterval;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RuntimeFormatter extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TimeInterval, Observable<? extends String>> {
	
	public RuntimeFormatter() {
		// The 2 passed to Lambda is the function's arity, matching Function2.
		super(2);
	}
	
	@Override
	public Observable<? extends String> invoke(WorkContext $this$then, TimeInterval timeInterval) {
		Observable<? extends String> observable;
		if (timeInterval != null) {
			final TimeIntervalFormatter SHORT = TimeIntervalFormatter.SHORT;
			// toStringRepresentation returns an Observable rather than a plain string, so the text
			// is delivered through it.
			observable = timeInterval.toStringRepresentation(SHORT);
			if (observable != null) {
				return observable;
			}
		}
		
		observable = ConstantValueState.NULL_STATE;
		return observable;
	}
}
