/*
 * An error value with the unauthorized message and a caller-given action; copyAs and clearEmpty
 * return this same instance unchanged.
 */
package app.entity;

import app.data.async.Error;
import app.data.async.NotLoaded;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredResult extends Error {

	@Override
	public NotLoaded copyAs() {
		return this;
	}

	@Override
	public Error clearEmpty() {
		return this;
	}

	public DeferredResult(Function0<Unit> action) {
		super(Messages.unauthorizedMessage, null, action);
	}
}
