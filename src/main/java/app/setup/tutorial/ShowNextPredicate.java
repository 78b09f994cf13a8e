/*
 * Returns true while the pager position is before the last page; with 3 pages, 1.0 gives true and
 * 2.0 gives false.
 */
package app.setup.tutorial;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ShowNextPredicate extends Lambda implements Function2 {

	public final static ShowNextPredicate INSTANCE = new ShowNextPredicate();

	public ShowNextPredicate() {
		super(2);
	}

	@Override
	public Object invoke(Object numPages, Object position) {
		return Float.compare((Float) position, (Integer) numPages - 1) < 0;
	}
}
