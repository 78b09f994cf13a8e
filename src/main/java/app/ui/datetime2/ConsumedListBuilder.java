/*
 * Flattens a map of groups into one list for a user. Each group contributes an Either.Left
 * carrying null, followed by an Either.Right for each of its entities. The list comes back wrapped
 * in TaggedData with the user captured at construction.
 */
package app.ui.datetime2;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.screen.consumptions.ConsumedMoviesOverlay;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import app.ui.util.Either;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedListBuilder extends Lambda implements Function2 {
	public final ConsumedUserMapper parent;
	public final User user;

	public ConsumedListBuilder(ConsumedUserMapper parent, User user) {
		super(2);
		this.parent = parent;
		this.user = user;
	}

	@Override
	public Object invoke(Object o1, Object o2) {
		WorkContext receiver = (WorkContext) o1;
		Map map = (Map) o2;
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		Intrinsics.checkNotNullParameter(map, "it");
		// For groups g1 = [a, b] and g2 = [c] the list is Left(null), Right(a), Right(b),
		// Left(null), Right(c). Groups follow the map's iteration order, and an empty map gives an
		// empty list that still carries the user.
		ArrayList list = new ArrayList<>();
		// One header row per group, followed by the group's entities
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			Object key = entry.getKey();
			Iterable value = (List) entry.getValue();
			if ((ConsumedMoviesOverlay) parent.parent.overlay == null) {
				throw null;
			}
			Intrinsics.checkNotNullParameter((Unit) key, "$this$name");
			list.add(new Either.Left(null));
			for (ConsumedEntity entity : (Iterable<ConsumedEntity>) value) {
				list.add(new Either.Right(entity));
			}
		}
		User user = this.user;
		return new TaggedData<>(user, list);
	}
}
