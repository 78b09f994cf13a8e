package app.data.async;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResumeAction extends Lambda implements Function0 {
	public final ValueReceiver owner;

	@Override
	public final Object invoke() {
		// Calls retry on the receiver's Retryable every time it is invoked.
		this.owner.value.retry();
		return Unit.INSTANCE;
	}

	public ResumeAction(ValueReceiver valueReceiver) {
		super(0);
		this.owner = valueReceiver;
	}
}
