/*
 * Asks the user API whether the given account may change its email address. createDownloader
 * builds a request to the can_change endpoint without setting a method or parameters. request
 * converts the reply through CommonHelpers.buildAdapter into a Boolean-typed response and copies
 * its value into Response.canChange. createResult wraps a response and an exception in the same
 * Response type, leaving canChange unset.
 */
package app.user.email;

import fema.response.FemaResponse;
import androidx.annotation.NonNull;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;

import app.account.UserAccount;
import app.devices.disconnect.RegisteredStrings;
import app.account.session.TokenResult;
import app.account.session.UserRequest;
import app.base.http.UserUidHttpResponse;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.http.HttpRequest;
import app.util.CommonHelpers;
import fema.response.HttpResponse;

public final class CanChangeEmail extends UserRequest {

    /**
     * Takes the account explicitly, unlike the device requests, which look up the active one.
     */
    public CanChangeEmail(@NonNull UserAccount user) {
        super(null, user);
    }

    @Override
    public HttpRequest createDownloader() {
        // No method or parameters are set, so the request keeps whatever defaults
        // RegisteredStrings gives it.
        return new RegisteredStrings(1,"https://api.users.example","user/email/can_change");
    }

    @Override
    public ApiDownloadResult request(HttpRequest httpDownloader) throws fema.response.exception.ApiException, InterruptedException {
        // The unchecked cast assumes buildAdapter returns a UserUidHttpResponse carrying a
        // Boolean.
        UserUidHttpResponse<Boolean> response = (UserUidHttpResponse<Boolean>) CommonHelpers.buildAdapter(httpDownloader, "httpDownloader", httpDownloader);
        Response result = new Response(response, null);
        // getData() returns a Boolean that is unboxed into the primitive field; a null value would
        // throw NullPointerException here, before the result is returned.
        result.canChange = response.getData();
        return result;
    }

    @Override
    public ApiDownloadResult createResult(FemaResponse r, Exception e) {
        return new Response((UserUidHttpResponse<Boolean>) r, e);
    }

    public static final class Response extends TokenResult<Boolean, UserUidHttpResponse<Boolean>> {
        /**
         * Assigned only in request, so a Response built through createResult keeps the default
         * false.
         */
        public boolean canChange;

        public Response(UserUidHttpResponse<Boolean> response, Exception exception) {
            super(response, exception);
        }

        @Override
        public UserUidHttpResponse<Boolean> getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
            // Narrows response() to the typed response; the throws clause lists the session errors
            // a caller may receive from it.
            return (UserUidHttpResponse<Boolean>) super.response();
        }
    }
}
