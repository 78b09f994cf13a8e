/*
 * Sorts a set of elements into a list using KeyComparator over the function passed as the third
 * argument, so elements with larger keys come first. The result is a List, not a set, and the
 * input set is left unchanged because sortedWith returns a new list.
 */
package app.ui.datetime2;

import app.data.async.WorkContext;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortedSetBuilder extends Lambda implements Function3 {
	public static final SortedSetBuilder INSTANCE = new SortedSetBuilder();

	public SortedSetBuilder() {
		super(3);
	}

	@Override
	public Object invoke(Object o1, Object o2, Object o3) {
		WorkContext receiver = (WorkContext) o1;
		Set ces = (Set) o2;
		Function1 tfo = (Function1) o3;
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		Intrinsics.checkNotNullParameter(ces, "ces");
		Intrinsics.checkNotNullParameter(tfo, "tfo");
		return CollectionsKt.sortedWith(ces, new KeyComparator<>(tfo));
	}
}
