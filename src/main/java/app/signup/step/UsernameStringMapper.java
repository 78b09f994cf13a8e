/*
 * Maps username values for the two-way binding: mode 0 turns null into "" for display, and mode 1
 * turns "" back into null for storage.
 */
package app.signup.step;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UsernameStringMapper extends Lambda<String> implements Function1<String, String> {
    public static final UsernameStringMapper emptyIfNull = new UsernameStringMapper(0),
            nullIfBlank = new UsernameStringMapper(1);

    public final int mode;

    public UsernameStringMapper(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final String invoke(String value) {
        switch (mode) {
        case 0:
            return value == null ? "" : value;
        case 1:
            // Non-empty strings, spaces included, pass unchanged, and a null value throws
            // NullPointerException, as does any mode besides 0 and 1.
            return value.length() == 0 ? null : value;
        }
        throw null;
    }
}
