/*
 * Caches whether an email address can be used for an account. Obviously malformed input resolves
 * to INVALID at once in loadValue; for anything else loadValue throws LoadException and createTask
 * starts an EmailAvailability request whose callback maps the reply to a status and stores it with
 * put.
 */
package app.account;

import android.os.AsyncTask;

import app.account.email.EmailAvailability;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.ui.util.AsyncLruCache.LoadException;
import app.ui.util.AsyncLruCache.StringAsyncCache;

import com.syvorix.android.cloud.api.exceptions.user.InvalidEmailException;

import kotlin.Unit;

public class EmailAvailabilityCheck extends StringAsyncCache {
    public EmailAvailabilityCheck(final long maxSize) {
        super(maxSize, 150);
    }

    @Override
    public boolean shouldCache(final Object result) {
        // Only ERROR is refused, so a failed request leaves no cached answer while VALID, INVALID
        // and TAKEN are kept.
        return (AvailabilityStatus) result != AvailabilityStatus.ERROR;
    }

    @Override
    public Object loadValue(final Object key) throws LoadException {
        final String email = (String) key;
        // A plausible address has to be checked remotely
        if((email != null) && (email.length() >= 4) && email.contains("@")) {
            throw new LoadException();
        }
        return AvailabilityStatus.INVALID;
    }

    @Override
    public AsyncTask createTask(final Object key) {
        final String email = (String) key;
        return new EmailAvailability(email).execute(response -> onAvailabilityResponse(email, (EmailAvailability.EmailAvailabilityResponse) response));
    }

    public Unit onAvailabilityResponse(final String email, final EmailAvailability.EmailAvailabilityResponse response) {
        AvailabilityStatus availabilityStatus;
        try {
            // Called before available is read, so an error carried by the response comes out as
            // one of the caught exceptions instead of a stored VALID or TAKEN.
            response.getResponse();
            put(email, response.available ? AvailabilityStatus.VALID : AvailabilityStatus.TAKEN);
            return Unit.INSTANCE;
        } catch(final InvalidEmailException e) {
            availabilityStatus = AvailabilityStatus.INVALID;
        } catch(final AbortedError | GenericError | ConnectionError | UnexpectedResponseError e) {
            availabilityStatus = AvailabilityStatus.ERROR;
        }
        put(email, availabilityStatus);
        return Unit.INSTANCE;
    }

    public enum AvailabilityStatus {
        VALID,
        INVALID,
        TAKEN,
        ERROR
    }
}
