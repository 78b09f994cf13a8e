/*
 * Groups a user's consumed movies under a single key and tags the result with that user.
 * Unit.INSTANCE is the only key used, so the map always has exactly one entry, and its value is
 * the whole input set.
 */
package app.movies.consumed.overlay;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import kotlin.collections.MapsKt;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.User;

import kotlin.Pair;
import kotlin.Unit;
import app.util.ViewUtils;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMoviesGroupMapper extends Lambda<TaggedData<? extends Map<Unit, ? extends Set<? extends ConsumedMovie>>>> implements Function2<WorkContext, Set<? extends ConsumedMovie>, TaggedData<? extends Map<Unit, ? extends Set<? extends ConsumedMovie>>>> {

	public final User user;

	public ConsumedMoviesGroupMapper(final User user) {
		super(2);
		this.user = user;
	}

	@Override
	public TaggedData<? extends Map<Unit, ? extends Set<? extends ConsumedMovie>>> invoke(final WorkContext $receiver, final Set<? extends ConsumedMovie> it) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(it, "it");
		// An empty set still gives one entry, mapping Unit to the empty set, so consumers never
		// receive an empty map. Tagging uses the user fixed at construction; nothing is taken from
		// the work context.
		return ViewUtils.tagWithUser(MapsKt.mapOf(new Pair<>(Unit.INSTANCE, it)), user);
	}
}
