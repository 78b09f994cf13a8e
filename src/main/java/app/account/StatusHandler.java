/*
 * No-op one-argument callback for user responses: it discards the response and returns Unit. Both
 * static fields hold the same instance.
 */
package app.account;

import app.net.user.UserRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatusHandler extends Lambda<Unit> implements Function1<UserRequest.UserResponse, Unit> {
    public static final StatusHandler instance = new StatusHandler();
    public static final StatusHandler INSTANCE = instance;

    public StatusHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(UserRequest.UserResponse response) {
        // the result is ignored
        return Unit.INSTANCE;
    }
}
