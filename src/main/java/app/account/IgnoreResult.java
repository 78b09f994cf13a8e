/*
 * A one-argument function that takes a UserRequest.UserResponse and returns Unit without reading
 * it. INSTANCE is one shared copy with no state.
 */
package app.account;

import app.net.user.UserRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreResult extends Lambda<Unit> implements Function1<UserRequest.UserResponse, Unit> {
	public static final IgnoreResult INSTANCE = new IgnoreResult();

	public IgnoreResult() {
		super(1);
	}

	@Override
	public Unit invoke(UserRequest.UserResponse response) {
		return Unit.INSTANCE;
	}
}
