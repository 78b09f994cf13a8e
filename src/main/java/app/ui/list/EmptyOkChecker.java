package app.ui.list;

import app.ui.util.PagedLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyOkChecker extends Lambda implements Function1 {

	public static final EmptyOkChecker instance = new EmptyOkChecker();

	@Override
	public Object invoke(Object o) {
		PagedLoader.ListState oldData = (PagedLoader.ListState) o;
		// True only when the list is empty and its status is OK. Any other status gives false,
		// even for an empty list.
		return oldData.elements.isEmpty() && (oldData.status == PagedLoader.LoadStatus.OK);
	}

	public EmptyOkChecker() {
		super(1);
	}

}
