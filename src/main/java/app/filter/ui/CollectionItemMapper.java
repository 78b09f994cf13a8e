/*
 * Stateless function that wraps a chosen Collection in a CollectionFilterType. MovieShowFilters
 * passes INSTANCE to its collections dialog, so each selected collection becomes one Filter2.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.Collection;

import app.filter.CollectionFilterType;
import app.filter.Filter2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionItemMapper extends Lambda<Filter2> implements Function1<Collection, Filter2> {
	public static final CollectionItemMapper INSTANCE = new CollectionItemMapper();

	public CollectionItemMapper() {
		super(1);
	}

	public final Filter2 invoke(Collection collection) {
		// A null collection fails here, before any filter object is created.
		Intrinsics.checkNotNullParameter(collection, "collection");
		return new CollectionFilterType(collection);
	}
}
