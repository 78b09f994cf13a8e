/*
 * Looks up the sets stored under a set of ids and returns what they hold, used by
 * AccessAllForUserData.
 */
package app.entities.userdata;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ImageSetLookup extends Lambda implements Function2 {
	public final Map map;

	public ImageSetLookup(Map map) {
		super(2);
		this.map = map;
	}

	@Override
	public Object invoke(Object $receiver, Object received) {
		Set ids = (Set) received;
		Object result;
		// With exactly one id, the stored set itself is returned with no copy, or an empty set
		// when that id is missing.
		if (ids.size() == 1) {
			Set found = (Set) map.get(kotlin.collections.CollectionsKt.single(ids));
			if (found == null) {
				found = EmptySet.INSTANCE;
			}
			result = found;
		} else {
			Set destination;
			// With zero or several ids, all stored sets are merged into a new ArraySet; ids with
			// no entry add nothing, so empty ids give an empty set.
			destination = new androidx.collection.ArraySet(0);
			Iterator iterator = ids.iterator();

			while (iterator.hasNext()) {
				Object element = iterator.next();
				Set values = (Set) map.get(element);
				if (values == null) {
					values = EmptySet.INSTANCE;
				}
				kotlin.collections.CollectionsKt.addAll(destination, values);
			}

			result = destination;
		}

		return result;
	}
}
