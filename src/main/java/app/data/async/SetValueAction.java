/*
 * Callback that updates one weak entry of a WeakWorstStatusWrapper: it reaches the wrapper through
 * its OuterHolder and calls the static updateEntry with that entry and a false flag.
 */
package app.data.async;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetValueAction extends Lambda implements Function0 {
	public final OuterHolder owner;
	public final WeakWorstStatusWrapper.WeakEntry target;

	@Override
	public final Object invoke() {
		// The wrapper is read from the holder at call time, not stored in this action.
		WeakWorstStatusWrapper weakWorstStatusWrapper = this.owner.this$0;
		WeakWorstStatusWrapper.WeakEntry weakEntry = this.target;
		WeakWorstStatusWrapper.updateEntry(weakWorstStatusWrapper, weakEntry, false, 2);
		return Unit.INSTANCE;
	}

	public SetValueAction(OuterHolder outerHolder, WeakWorstStatusWrapper.WeakEntry weakEntry) {
		super(0);
		this.owner = outerHolder;
		this.target = weakEntry;
	}
}
