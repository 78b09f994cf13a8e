/*
 * Converts a nullable stored string to field text and back for a two-way binding: mode 0 turns
 * null into "" for display, and mode 1 turns "" into null for storage.
 */
package app.signup.step;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullableStringMapper extends Lambda<String> implements Function1<String, String> {
    public static final NullableStringMapper emptyIfNull = new NullableStringMapper(0),
                                             nullIfBlank = new NullableStringMapper(1);

    public final int mode;

    public NullableStringMapper(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final String invoke(String value) {
        switch (mode) {
        case 0:
            return value == null ? "" : value;
        case 1:
            // Non-empty values, including ones made of spaces, pass through unchanged, and null
            // input throws NullPointerException, as does any mode besides 0 and 1.
            return value.length() == 0 ? null : value;
        }
        throw null;
    }
}
