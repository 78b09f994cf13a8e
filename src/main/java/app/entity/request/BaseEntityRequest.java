/*
 * Turns a server response whose data is a uid string into a typed entity, wrapped in an
 * EntityResponse. The request method casts the HttpRequest to RegisteredStrings and calls
 * download. Download obtains the response through CommonHelpers.buildAdapter, passes its string
 * data to the subclass's getEntity, and stores the entity on a new EntityResponse with a null
 * exception. createResult wraps an existing response and exception in the same result type but
 * never sets the entity. Checked exceptions from download are rethrown unchanged through
 * sneakyThrow, so request does not have to declare them.
 */
package app.entity.request;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;

import app.account.session.TokenResult;
import app.account.session.UserRequest;
import app.base.http.UserUidHttpResponse;
import app.devices.disconnect.RegisteredStrings;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.entity.Entity;
import app.http.HttpRequest;
import app.util.CommonHelpers;
import fema.response.FemaResponse;
import fema.response.exception.ApiException;

public abstract class BaseEntityRequest<E extends Entity> extends UserRequest {

    public static final class EntityResponse<E extends Entity> extends TokenResult<String, UserUidHttpResponse<String>> {
        /**
         * Only download assigns this, after construction, so results built by createResult keep it
         * null.
         */
        public E entity;

        public EntityResponse(UserUidHttpResponse<String> ret, Exception e) {
            super(ret, e);
        }

        @Override
        public UserUidHttpResponse<String> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
            // Narrows the stored response to the uid-carrying type that download and createResult
            // put in.
            return (UserUidHttpResponse<String>) super.response();
        }
    }

    @Override
    public ApiDownloadResult createResult(FemaResponse response, Exception exception) {
        return new EntityResponse<>((UserUidHttpResponse<String>) response, exception);
    }


    /**
     * Subclasses map the uid string from the response to an entity instance of their own type.
     */
    public abstract E getEntity(String uid);

    public EntityResponse<E> download(RegisteredStrings httpDownloader) throws ApiException, InterruptedException {
        UserUidHttpResponse response = (UserUidHttpResponse) CommonHelpers.buildAdapter(httpDownloader, "httpDownloader", httpDownloader);
        // The response data must be the uid string; any other type fails this cast with
        // ClassCastException.
        E resp = getEntity((String) response.getData());
        // The exception is null because reaching this line means the download did not throw;
        // failures leave download as thrown exceptions instead.
        EntityResponse<E> ret = new EntityResponse<>(response, null);
        ret.entity = resp;
        return ret;

    }

    @Override
    public ApiDownloadResult request(HttpRequest request) {
        try {
            return download((RegisteredStrings) request);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this outer throw is never reached; it only lets the
            // method compile without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast is unchecked and the original throwable propagates
        // with its own type.
        throw (T) thrown;
    }
}
