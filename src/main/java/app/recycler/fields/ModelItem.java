/*
 * Row model pairing an item with a stable id, the ViewType that draws it, and a per-id position
 * that ItemPositionAssigner fills in after construction.
 */
package app.recycler.fields;

import kotlin.jvm.internal.Intrinsics;

public class ModelItem<T> {
	public final T item;
	public final long id;
	public final ViewType<T, ?> viewType;
	public int position;

	public ModelItem(T obj, long j, ViewType<? super T, ?> viewType) {
		Intrinsics.checkParameterIsNotNull(viewType, "viewType");
		this.item = obj;
		this.id = j;
		this.viewType = (ViewType<T, ?>) viewType;
	}

	public boolean isSameItem(ModelItem<? extends T> modelItem) {
		Intrinsics.checkParameterIsNotNull(modelItem, "other");
		long j = this.id;
		// An id of -1 never matches, so such items never count as the same item, not even compared
		// with themselves.
		return j != -1 && modelItem.id == j && this.position == modelItem.position;
	}
}
