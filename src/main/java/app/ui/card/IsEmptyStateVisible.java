/*
 * Computes a flag from a list of at least five Loaded values: true when the first three
 * collections are all empty, or when the fourth value is TRUE and the fifth is false.
 */
package app.ui.card;

import java.util.Collection;
import java.util.List;

import app.util.CommonHelpers;
import app.data.async.Loaded;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsEmptyStateVisible extends Lambda<Boolean> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Boolean> {
	
	public IsEmptyStateVisible() {
		super(2);
	}
	
	@Override
	public Boolean invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> p2) {
		List list = (List) p2;
		// Index 0 is fetched through getItemAt, with the receiver and list named for its checks;
		// indices 1 to 4 are read directly, so the list needs five entries: three collections,
		// then a Boolean, then a non-null Boolean.
		Object value = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransform", list, "list", 0)).value;
		Object value2 = ((Loaded) list.get(1)).value;
		Object value3 = ((Loaded) list.get(2)).value;
		Object value4 = ((Loaded) list.get(3)).value;
		boolean booleanValue = ((Boolean) ((Loaded) list.get(4)).value).booleanValue();
		// Since && binds tighter than ||, three empty collections give true whatever the flags,
		// and a non-empty first collection still gives true when the fourth value is TRUE and the
		// fifth is false.
		return ((Collection) value).isEmpty() && ((Collection) value2).isEmpty() && ((Collection) value3).isEmpty()
				|| Intrinsics.areEqual((Boolean) value4, Boolean.TRUE) && !booleanValue;
	}
}
