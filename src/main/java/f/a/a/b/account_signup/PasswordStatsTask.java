package f.a.a.b.account_signup;

import android.os.AsyncTask;

import app.account.PasswordStrength;
import app.net.password.PasswordStatsRequest.PasswordStatsResponse;
import app.ui.util.AsyncLruCache;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;

import kotlin.Unit;

public class PasswordStatsTask extends AsyncLruCache.StringAsyncCache<PasswordStrength> {
    public PasswordStatsTask(long timeoutMs) {
        super(timeoutMs, 150);
    }

    @Override
    public PasswordStrength loadValue(String s) throws AsyncLruCache.LoadException {
        // The strength comes only from the server, so every uncached password starts the request
        throw new AsyncLruCache.LoadException();
    }

    @Override
    public AsyncTask createTask(String s) {
        final SignupPasswordStatsRequest req = new SignupPasswordStatsRequest(this, s);
        // Any of the four listed errors stores null for this password. shouldCache rejects null,
        // so the next lookup of the same string runs the request again.
        return req.executeAsync(res -> {
            try {
                // This call is made for the errors it throws. The stats are read from
                // res.passwordStats only if it returns.
                ((PasswordStatsResponse) res).getResponse();
                put(s, ((PasswordStatsResponse) res).getPasswordStats());
            } catch (AbortedError | ConnectionError | UnexpectedResponseError | GenericError ignored) {
                put(s, null);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean shouldCache(PasswordStrength passwordStrength) {
        // if passwordStrength is null, it means something's gone wrong, probably a network error
        // Let's not save in cache these cases
        return passwordStrength != null;
    }
}
