/*
 * IOException raised for a redirect loop, always with the same fixed message.
 */
package app.http;

import java.io.IOException;

public class RedirectLoopException extends IOException {

    public RedirectLoopException() {
        super("A loop of redirect has been found!");
    }
}
