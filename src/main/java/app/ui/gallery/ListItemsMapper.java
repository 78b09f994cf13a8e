package app.ui.gallery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.util.PagedLoader;
import data.result.transform.FlowKt;

/**
 * Maps a loader, which may be missing, to its list state
 */
public final class ListItemsMapper extends Lambda implements Function1 {
	public static final ListItemsMapper INSTANCE = new ListItemsMapper();

	public ListItemsMapper() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		PagedLoader<?> loader = (PagedLoader<?>) o;
		// A missing loader gives a null state, which orNullDefault turns into the default for an
		// absent value.
		return FlowKt.orNullDefault(loader != null ? loader.state : null);
	}
}
