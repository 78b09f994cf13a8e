package app.ui.consumption;

import app.util.ViewUtils;
import app.core2.TaggedData;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the items of the list from the entities and their user.
 */
public final class ConsumedEntityFilter extends Lambda implements Function2 {

	public static final ConsumedEntityFilter INSTANCE = new ConsumedEntityFilter();

	public ConsumedEntityFilter() {
		super(2);
	}

	@Override public Object invoke(Object workContext, Object tagged) {
		final TaggedData it = (TaggedData) tagged;
		// The entity list and its user go to z3. data must be a List, or the cast throws
		// ClassCastException.
		return ViewUtils.tagEach((List) it.data, it.user);
	}
}
