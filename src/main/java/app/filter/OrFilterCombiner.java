/*
 * Flat-map step for OR: maps one filter's Boolean result to the observable that decides the whole
 * disjunction, building the remaining filters' observable only when needed.
 */
package app.filter;

import androidx.annotation.NonNull;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrFilterCombiner implements Function2<WorkContext, Boolean, Observable<? extends Boolean>> {

	@NonNull
	private final Function0<? extends Observable<Boolean>> nextFilterMatches;

	public OrFilterCombiner(@NonNull Function0<? extends Observable<Boolean>> nextFilterMatches) {
		this.nextFilterMatches = nextFilterMatches;
	}

	@Override
	public Observable<? extends Boolean> invoke(WorkContext inExecutionContext, Boolean matches) {
		// When true, the disjunction is settled, so a constant true is returned and the supplier
		// is never invoked. When false, the outcome is left to the remaining filters.
		if (matches) {
			return FlowKt.attributeOfValue(true);
		} else {
			return nextFilterMatches.invoke();
		}
	}
}
