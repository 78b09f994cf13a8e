/*
 * Stateless mapping step that turns a popularity value into whether it counts as popular.
 */
package app.filter;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;

public final class PopularityThresholdPredicate implements Function2<WorkContext, Double, Boolean> {
	public static final PopularityThresholdPredicate INSTANCE = new PopularityThresholdPredicate();
	static final double THRESHOLD = 2.6;

	public PopularityThresholdPredicate() {
	}

	@Override
	public Boolean invoke(WorkContext inExecutionContext, Double popularity) {
		// Strictly greater: 2.6 gives false, while 2.61 gives true.
		return popularity > THRESHOLD;
	}
}
