package app.devices.disconnect;

import app.account.CloudSession;
import app.core2.EntityGraphRequest;

import java.util.Arrays;

/**
 * Request built from a list of strings that carries the device headers of the current session.
 */
public class RegisteredStrings extends EntityGraphRequest {
    public RegisteredStrings(int graph, String... strings) {
        // Copying the varargs keeps later writes to the caller's array out of the request.
        super(graph, Arrays.copyOf(strings, strings.length));
        try {
            // Device headers are attached at construction. Any failure is rethrown unchecked.
            CloudSession.INSTANCE.applyDeviceHeaders(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
