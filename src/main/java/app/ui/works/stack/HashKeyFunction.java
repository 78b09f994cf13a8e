package app.ui.works.stack;

import com.syvorix.android.everyfad.screen.worksScreen.WorksStackItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Key function that uses the hash code of an item's data as its key.
public final class HashKeyFunction extends Lambda<Long> implements Function1<WorksStackItem.WorkTypeTab.ItemData, Long> {

	public static final HashKeyFunction INSTANCE = new HashKeyFunction();

	@Override
	public Long invoke(WorksStackItem.WorkTypeTab.ItemData it) {
		// Equal data gives an equal key. Different items can still share a key when their int hash
		// codes collide.
		return (long)it.hashCode();
	}

	public HashKeyFunction() {
		super(1);
	}
}
