/*
 * Runs a connection test by sending an API request named ping; it returns null when the body reads
 * exactly pong, otherwise the exception that stopped it.
 */
package app.settings.general;

import java.net.HttpURLConnection;

import app.http.HttpRequest;
import fema.io.pool.Strings;
import app.ui.explore.ApiRequest;
import app.util.function.Supplier;

import kotlin.jvm.internal.Intrinsics;

public final class PingCheck implements Supplier<Exception> {
    public static final PingCheck instance = new PingCheck();
    @Override
    public Exception get() {
        Exception exception = null;
        try {
            HttpURLConnection connection = new ApiRequest(null, 1, "ping").execute();
            String str = Strings.readAll(HttpRequest.wrap(connection, connection.getInputStream()));
            // Any other body, including an empty one, becomes an IllegalStateException that quotes
            // the body received.
            if (!Intrinsics.areEqual(str, "pong")) throw new IllegalStateException("Expected \"pong\", got \"" + str + "\"");
        } catch(Exception e) {
            exception = e;
        }
        return exception;
    }
}
