/*
 * Continuation step for evaluating a filter over an EntityChain: given the boolean result for the
 * main entity, it returns an observable of true at once, or otherwise checks the chain's other
 * entities from index 0 through evaluateFrom, which stops at the first entity that matches.
 */
package app.filter.display;

import com.syvorix.android.femaentities.entities.User;

import app.filter.Filter2;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterChainLambda extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, Boolean, Observable<? extends Boolean>> {
	public final EntityChain chain;
	public final User user;
	public final Filter2 filter;

	public FilterChainLambda(EntityChain entityChain, User user, Filter2 filter2) {
		super(2);
		chain = entityChain;
		this.user = user;
		filter = filter2;
	}

	public final Observable<Boolean> invoke(WorkContext $receiver, boolean b) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		if (b) {
			return FlowKt.attributeOfValue(Boolean.TRUE);
		}
		EntityChain entityChain = chain;
		// Precondition: otherEntities must be non-empty, because evaluateFrom reads index 0 before
		// it compares the index with the list size.
		return entityChain.evaluateFrom(user, filter, entityChain.otherEntities, 0);
	}

	public Observable<Boolean> invoke(WorkContext $receiver, Boolean b) {
		return invoke($receiver, b.booleanValue());
	}
}
