package app.entity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns whether the given node's prefetch is due
 */
public final class IsFlagSet extends Lambda<Boolean> implements Function0<Boolean> {

	public final ValueNode point;

	@Override
	public Boolean invoke() {
		// The node is read on every call, so the result follows its current state.
		return point.isPrefetchDue();
	}

	public IsFlagSet(ValueNode node) {
		super(0);
		point = node;
	}

}
