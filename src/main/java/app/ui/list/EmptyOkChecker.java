/*
 * A single shared one-argument function that reports true only when a paged list state has no
 * elements and its load status is OK.
 */
package app.ui.list;

import app.ui.util.PagedLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyOkChecker extends Lambda<Boolean> implements Function1<PagedLoader.ListState<?>, Boolean> {

	public static final EmptyOkChecker instance = new EmptyOkChecker();

	@Override
	public Boolean invoke(PagedLoader.ListState<?> oldData) {
		return oldData.elements.isEmpty() && (oldData.status == PagedLoader.LoadStatus.OK);
	}

	public EmptyOkChecker() {
		super(1);
	}

}
