/*
 * WorkContext that carries the Retryable a ResumeAction retries.
 */
package app.data.async;

public final class ValueReceiver extends WorkContext {
	public final Retryable value;

	public ValueReceiver(Retryable retryable) {
		super();
		this.value = retryable;
	}
}
