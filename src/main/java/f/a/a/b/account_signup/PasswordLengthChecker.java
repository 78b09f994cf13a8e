/*
 * Classifies a password by length alone, synchronously in loadValue: an empty string is EMPTY, one
 * or two characters are TOO_SHORT, and three or more are VALID, so "abc" is VALID.
 */
package f.a.a.b.account_signup;

import android.os.AsyncTask;

import app.ui.util.AsyncLruCache;

public class PasswordLengthChecker extends AsyncLruCache.StringAsyncCache<PasswordLengthChecker.LengthStatus> {
    /**
     * loadValue never throws LoadException, so no background task is needed, and this method just
     * throws IllegalStateException.
     */
    @Override
    public AsyncTask createTask(String s) {
        throw new IllegalStateException();
    }

    @Override
    public LengthStatus loadValue(String s) throws AsyncLruCache.LoadException {
        if (s.length() == 0) {
            return LengthStatus.EMPTY;
        } else if (s.length() < 3) {
            return LengthStatus.TOO_SHORT;
        } else return LengthStatus.VALID;
    }

    public PasswordLengthChecker() {
        super(0L, 0);
    }

    public enum LengthStatus {
        VALID,
        TOO_SHORT,
        EMPTY
    }
}
