/*
 * Caches username availability, answering malformed names locally and asking the server about the
 * rest. loadValue rejects bad shapes at once as INVALID. For well-formed names it throws
 * LoadException, and the request built in createTask later stores VALID, TAKEN, INVALID or ERROR
 * with put. shouldCache accepts every status except ERROR.
 */
package f.a.a.b.account_signup;

import android.os.AsyncTask;

import com.syvorix.android.cloud.api.exceptions.user.InvalidUsernameException;

import app.user.username.available.IsUsernameAvailableRequest;
import app.ui.util.AsyncLruCache;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;

import kotlin.Unit;

public class UsernameAvailabilityTask extends AsyncLruCache.StringAsyncCache<UsernameAvailabilityTask.AvailabilityStatus> {
    public UsernameAvailabilityTask(long timeoutMs) {
        super(timeoutMs, 150);
    }

    @Override
    public boolean shouldCache(AvailabilityStatus o) {
        // Failed lookups are not kept, so the same name is asked again instead of staying on
        // ERROR.
        return o != AvailabilityStatus.ERROR;
    }

    @Override
    public AvailabilityStatus loadValue(String s) throws AsyncLruCache.LoadException {
        if (s == null || s.length() < 3 || s.length() > 32 || s.contains("@")) return AvailabilityStatus.INVALID;
        // Well-formed username: availability is checked by the request started in createTask
        throw new AsyncLruCache.LoadException();
    }

    @Override
    public AsyncTask createTask(String s) {
        final IsUsernameAvailableRequest req = new IsUsernameAvailableRequest(s);
        return req.executeAsync(respWrapped -> {
            IsUsernameAvailableRequest.IsUsernameAvailableResponse res = (IsUsernameAvailableRequest.IsUsernameAvailableResponse) respWrapped;
            try {
                // getResponse raises the errors caught below, so the VALID or TAKEN put runs only
                // after a successful reply.
                res.getResponse();
                put(s, res.available ? AvailabilityStatus.VALID : AvailabilityStatus.TAKEN);
            } catch (InvalidUsernameException e) {
                put(s, AvailabilityStatus.INVALID);
            } catch (AbortedError | GenericError | ConnectionError | UnexpectedResponseError e) {
                put(s, AvailabilityStatus.ERROR);
            }
            return Unit.INSTANCE;
        });
    }

    public enum AvailabilityStatus {
        VALID,
        INVALID,
        TAKEN,
        ERROR
    }
}
