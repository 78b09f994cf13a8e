/*
 * Takes a list of Field2 objects, reads each field's current value with peek in list order, and
 * merges those values with StateUtils.mergeAll. Variants 0 and 1 follow identical steps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dataflow.Field2;
import view.binding.StateUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntityListMapper extends Lambda implements Function1 {
	public final int variant;

	public EntityListMapper(int variant) {
		super(1);
		this.variant = variant;
	}

	@Override
	public final Object invoke(Object o) {
		switch (variant) {
			case 0: {
				// The argument must be a non-null List of Field2; a null list fails the parameter
				// check, and any other element type fails the cast inside the loop.
				List it = (List) o;
				Intrinsics.checkParameterIsNotNull(it, "fs");
				// Collects the current value of every field, then merges them
				ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(it, 10));
				Iterator it2 = it.iterator();
				while (it2.hasNext()) {
					arrayList.add(((Field2) it2.next()).peek());
				}
				return StateUtils.mergeAll(arrayList);
			}
			case 1: {
				List it = (List) o;
				Intrinsics.checkParameterIsNotNull(it, "fs");
				// collectionSizeOrDefault presizes the result to the input's size when it is a
				// Collection, and to 10 otherwise.
				ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(it, 10));
				Iterator it3 = it.iterator();
				while (it3.hasNext()) {
					arrayList2.add(((Field2) it3.next()).peek());
				}
				return StateUtils.mergeAll(arrayList2);
			}
			default:
				throw null;
		}
	}
}
