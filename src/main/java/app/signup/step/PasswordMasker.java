/*
 * Kotlin one-argument function that turns a password into a string of the same length made only of
 * bullet characters, so the summary shows the length but not the text.
 */
package app.signup.step;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PasswordMasker extends Lambda<String> implements Function1<String, String> {

    public static final PasswordMasker INSTANCE = new PasswordMasker();

    public PasswordMasker() {
        super(1);
    }

    @Override
    public String invoke(String password) {
        // A null password gives a length of zero and so an empty string.
        int length = password != null ? password.length() : 0;
        StringBuilder result = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            result.append((char) '\u2022');
        }
        return result.toString();
    }
}
