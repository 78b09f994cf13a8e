package app.filter.ui;

import com.syvorix.android.femaentities.entities.Collection;

import app.filter.CollectionFilterType;
import app.filter.Filter2;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Wraps each chosen collection in its own CollectionFilterType; one shared stateless instance
 * serves every call.
 */
public final class CollectionItemMapper extends Lambda implements Function1<Collection, Filter2> {
	public static final CollectionItemMapper INSTANCE = new CollectionItemMapper();

	public CollectionItemMapper() {
		super(1);
	}

	public final Filter2 invoke(Collection collection) {
		Intrinsics.e(collection, "collection");
		return new CollectionFilterType(collection);
	}
}
