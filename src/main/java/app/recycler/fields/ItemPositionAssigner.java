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
	public Object invoke(Object obj) {
		LongSparseArray eVar;
		Intrinsics.checkParameterIsNotNull((List) obj, "list");
		eVar = new LongSparseArray();

		// Mutates the items in place and returns the same list. For example, ids [5, 7, 5, 5] get
		// positions 0, 0, 1, 2.
		for (ModelItem modelItem : (List<? extends ModelItem>) obj) {
			Object obj2 = eVar.get(modelItem.id);
			if (obj2 == null) {
				// The first occurrence of an id starts at 0.
				obj2 = 0;
			}
			modelItem.position = ((Number) obj2).intValue();
			eVar.put(modelItem.id, Integer.valueOf(modelItem.position + 1));
		}

		return obj;
	}

	public ItemPositionAssigner() {
		super(1);
	}
}
