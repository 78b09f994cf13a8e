/*
 * Returns true only for a string that is neither null nor empty; ProductionCompanyView uses it to
 * decide whether the parent-name view is visible.
 */
package app.ui.card;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonEmptyStringCheck extends Lambda<Boolean> implements Function2<WorkContext, String, Boolean> {
	
	public static final NonEmptyStringCheck instance = new NonEmptyStringCheck();
	
	public NonEmptyStringCheck() {
		super(2);
	}
	
	@Override
	public Boolean invoke(WorkContext workContext, String description) {
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		// Whitespace counts as content, so a single space gives true.
		return !(description == null || description.length() == 0);
	}
}
