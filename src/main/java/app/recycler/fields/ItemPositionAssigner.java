/*
 * Assigns each ModelItem a position counted per id, mutating the items in place and returning the
 * same list. A LongSparseArray keeps the next free position for every id seen so far.
 */
package app.recycler.fields;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.collection.LongSparseArray;

public final class ItemPositionAssigner extends Lambda implements Function1 {
	public static final ItemPositionAssigner INSTANCE = new ItemPositionAssigner();

	// numbers items sharing the same id in the order they appear
	@Override
	public Object invoke(Object list) {
		LongSparseArray nextPositions;
		Intrinsics.checkParameterIsNotNull((List) list, "list");
		nextPositions = new LongSparseArray();

		for (ModelItem modelItem : (List<? extends ModelItem>) list) {
			Object position = nextPositions.get(modelItem.id);
			// An id not yet seen starts at 0; ids 7, 7, 3, 7 get positions 0, 1, 0, 2.
			if (position == null) {
				position = 0;
			}
			modelItem.position = ((Number) position).intValue();
			nextPositions.put(modelItem.id, Integer.valueOf(modelItem.position + 1));
		}

		return list;
	}

	public ItemPositionAssigner() {
		super(1);
	}
}
