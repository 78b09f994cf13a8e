/*
 * Callback that retries the Retryable held by its ValueReceiver and returns Unit; each invocation
 * triggers one more retry.
 */
package app.data.async;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResumeAction extends Lambda<Unit> implements Function0<Unit> {
	public final ValueReceiver owner;

	@Override
	public final Unit invoke() {
		this.owner.value.retry();
		return Unit.INSTANCE;
	}

	public ResumeAction(ValueReceiver valueReceiver) {
		super(0);
		this.owner = valueReceiver;
	}
}
