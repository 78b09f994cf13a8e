/*
 * An InputStream whose read() always throws IllegalStateException; JsonParser(String) pairs it
 * with the text's bytes.
 */
package app.json;

import java.io.InputStream;

public final class ThrowingInputStream extends InputStream {
    public static final ThrowingInputStream INSTANCE = new ThrowingInputStream();

    @Override
    public int read() {
        throw new IllegalStateException();
    }
}
