/*
 * Callback that adds a new ReattachTask for its owner to that owner's tasks collection each time
 * it runs, so running it twice adds two tasks.
 */
package app.data.async;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisterHandlerAction extends Lambda implements Function0 {
	public final WeakWorstStatusWrapper owner;

	@Override
	public final Object invoke() {
		Collection collection = this.owner.tasks;
		collection.add(new WeakWorstStatusWrapper.ReattachTask(this.owner));
		return Unit.INSTANCE;
	}

	public RegisterHandlerAction(WeakWorstStatusWrapper weakWorstStatusWrapper) {
		super(0);
		this.owner = weakWorstStatusWrapper;
	}
}
