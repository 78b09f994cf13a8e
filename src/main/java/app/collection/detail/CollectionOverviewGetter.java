/*
 * Adapts a collection to its observable overview text as a stateless singleton function that
 * ignores the work context it is given.
 */
package app.collection.detail;

import com.syvorix.android.femaentities.entities.Collection;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;

public final class CollectionOverviewGetter implements Function2<WorkContext, Collection, Observable<String>> {
	public static final CollectionOverviewGetter INSTANCE = new CollectionOverviewGetter();

	@Override
	public Observable<String> invoke(WorkContext receiver, Collection collection) {
		return collection.getOverview();
	}
}
