/*
 * Supplies the options for the genre picker. MovieShowFilters flatMaps the context's entity-type
 * state through INSTANCE, so each new set of entity types yields a fresh asynchronous list of all
 * genres, narrowed by GenreFilterCheck.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.Genre;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.EntityTypeMetadata;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;
import java.util.List;

public final class GenreListProvider extends Lambda<Observable<? extends List<? extends Genre>>> implements Function2<WorkContext, LinkedHashSet<EntityTypeMetadata>, Observable<? extends List<? extends Genre>>> {
	public static final GenreListProvider INSTANCE = new GenreListProvider();

	public GenreListProvider() {
		super(2);
	}

	@Override
	public Observable<? extends List<? extends Genre>> invoke(WorkContext workContext, LinkedHashSet<EntityTypeMetadata> et) {
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		Intrinsics.checkNotNullParameter(et, "et");
		return FlowOpsKt.filterAsync(ViewUtils.getAll(Genre.Companion), (kotlin.jvm.functions.Function1) new GenreFilterCheck(et));
	}
}
