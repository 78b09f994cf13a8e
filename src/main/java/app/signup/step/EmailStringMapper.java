/*
 * Converts between the stored email value and the field text for the two-way binding: mode 0 shows
 * null as "", and mode 1 stores "" as null.
 */
package app.signup.step;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmailStringMapper extends Lambda<String> implements Function1<String, String> {
    public static final EmailStringMapper emptyIfNull = new EmailStringMapper(0),
            nullIfBlank = new EmailStringMapper(1);

    public final int mode;

    public EmailStringMapper(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final String invoke(String value) {
        switch (mode) {
        case 0:
            return value == null ? "" : value;
        case 1:
            // Only the empty string maps to null, and a null value here throws
            // NullPointerException. Any mode other than 0 or 1 also ends in a NullPointerException
            // from throw null.
            return value.length() == 0 ? null : value;
        }
        throw null;
    }
}
