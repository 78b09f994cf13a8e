package app.ui.datetime2;

import app.view.binding.FlowOps;

import java.util.Set;

import p3.o.CollectionsKt;
import p3.u.b.Function1;
import p3.u.b.Function3;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class SortedSetBuilder extends Lambda implements Function3 {
	public static final SortedSetBuilder INSTANCE = new SortedSetBuilder();

	public SortedSetBuilder() {
		super(3);
	}

	/**
	 * Orders the entities by the key that tfo gives, largest first, using KeyComparator.
	 */
	@Override
	public Object invoke(Object o1, Object o2, Object o3) {
		FlowOps receiver = (FlowOps) o1;
		Set ces = (Set) o2;
		Function1 tfo = (Function1) o3;
		Intrinsics.e(receiver, "$receiver");
		Intrinsics.e(ces, "ces");
		Intrinsics.e(tfo, "tfo");
		return CollectionsKt.sortedWith(ces, new KeyComparator<>(tfo));
	}
}
