/*
 * Given a work context and a tagged collection, yields an observable of the collection's name. The
 * context is only null-checked, and the tag around the data is ignored, so two tags over the same
 * collection give the same name.
 */
package app.movie.collection.ui;

import com.syvorix.android.femaentities.entities.Collection;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionNameSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TaggedData<? extends Collection>, Observable<? extends String>> {
	public final static CollectionNameSelector INSTANCE = new CollectionNameSelector();

	public CollectionNameSelector() {
		super(2);
	}

	@Override
	public Observable<? extends String> invoke(final WorkContext $receiver, final TaggedData<? extends Collection> it) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(it, "it");
		// Reads the wrapped collection through the data field and returns its name observable
		// directly, with no mapping.
		return it.data.getName();
	}
}
