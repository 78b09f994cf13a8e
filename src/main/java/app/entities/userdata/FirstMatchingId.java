/*
 * Returns the map value for the first id, in iteration order, that has a non-null entry, or null
 * when the ids are empty or none match; an id mapped to null counts as absent.
 */
package app.entities.userdata;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final public class FirstMatchingId extends Lambda implements Function2 {
	final public Map map;

	public FirstMatchingId(Map map) {
		super(2);
		this.map = map;
	}

	@Override
	public Object invoke(Object receiver, Object ids) {
		Iterable iterable = (Iterable)ids;

		Object element;
		Object it;
		for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
			element = iterator.next();
			it = map.get(element);
			if (it != null) {
				return it;
			}
		}

		return null;
	}
}
