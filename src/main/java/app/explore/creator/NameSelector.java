/*
 * Function returning a sorter's name, reachable through two static fields, instance and INSTANCE,
 * that hold the same object.
 */
package app.explore.creator;

import app.sorting.sorter.Sorter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameSelector extends Lambda<CharSequence> implements Function1<Sorter, CharSequence> {

	public final static NameSelector instance = new NameSelector();
	public final static NameSelector INSTANCE = instance;

	public NameSelector() {
		super(1);
	}

	@Override
	public final CharSequence invoke(Sorter it) {
		// A null sorter throws here.
		Intrinsics.checkNotNullParameter(it, "it");
		return it.name;
	}
}
