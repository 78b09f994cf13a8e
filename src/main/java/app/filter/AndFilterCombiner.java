/*
 * Flat-map step for AND: maps one filter's Boolean result to the observable that decides the whole
 * conjunction, building the remaining filters' observable only when it is needed.
 */
package app.filter;

import androidx.annotation.NonNull;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AndFilterCombiner implements Function2<WorkContext, Boolean, Observable<? extends Boolean>> {

	@NonNull
	private final Function0<? extends Observable<Boolean>> nextFilterMatches;

	public AndFilterCombiner(@NonNull Function0<? extends Observable<Boolean>> nextFilterMatches) {
		this.nextFilterMatches = nextFilterMatches;
	}

	@Override
	public Observable<? extends Boolean> invoke(WorkContext inExecutionContext, Boolean combined) {
		// When true, the outcome rests on the remaining filters, so their supplier is invoked only
		// here. When false, the result is a constant false and the supplier is never invoked.
		if (combined) {
			return nextFilterMatches.invoke();
		} else {
			return FlowKt.attributeOfValue(false);
		}
	}
}
