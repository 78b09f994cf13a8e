/*
 * Wraps each item in a ModelItem with the shared viewType and the id that transform computes;
 * transform must return a Number, which is narrowed to a long.
 */
package app.recycler.fields;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemMapper extends Lambda implements Function1 {
	public final Function1 transform;
	public final ViewType viewType;

	@Override
	public Object invoke(Object obj) {
		return new ModelItem(obj, ((Number) this.transform.invoke(obj)).longValue(), this.viewType);
	}

	public ItemMapper(Function1 function1, ViewType viewType) {
		super(1);
		this.transform = function1;
		this.viewType = viewType;
	}
}
