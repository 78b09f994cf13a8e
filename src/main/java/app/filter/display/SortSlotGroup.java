/*
 * Holder marking the start of one sort slot's run in a display list. It passes null to Holder,
 * keeps a reference to the full item list, and starts with an empty mutable items list that the
 * list-building code appends each entry of that slot to.
 */
package app.filter.display;

import app.entity.Entity;
import app.filter.rating.SortSlot;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * A class representing different entities of the same sort slot
 */
public final class SortSlotGroup<E extends Entity> extends Holder<E> {
	public final SortSlot sortSlot;
	public final List<EntityWithSlot<E>> allItems;
	public final List<EntityWithSlot<E>> items;

	public SortSlotGroup(SortSlot sortSlot, List<? extends EntityWithSlot<? extends E>> allItems) {
		super(null);
		Intrinsics.checkNotNullParameter(sortSlot, "sortSlot");
		Intrinsics.checkNotNullParameter(allItems, "allItems");
		this.sortSlot = sortSlot;
		this.allItems = (List<EntityWithSlot<E>>) allItems;
		this.items = new ArrayList<EntityWithSlot<E>>();
	}
}
