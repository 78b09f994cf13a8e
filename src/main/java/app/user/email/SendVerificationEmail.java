/*
 * Asks the user API to send a verification email for the given account. createDownloader builds a
 * request to the send_verification endpoint without setting a method or parameters. request
 * converts the reply through CommonHelpers.buildAdapter into a Boolean-typed response and copies
 * its value into Response.success. createResult wraps a response and an exception in the same
 * Response type. Its getResponse additionally declares EmailAlreadyVerifiedException among the
 * errors callers must handle.
 */
package app.user.email;

import fema.response.FemaResponse;
import androidx.annotation.NonNull;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.EmailAlreadyVerifiedException;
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

public final class SendVerificationEmail extends UserRequest {

    /**
     * Takes the account explicitly instead of looking up the active one.
     */
    public SendVerificationEmail(@NonNull UserAccount user) {
        super(null, user);
    }

    @Override
    public HttpRequest createDownloader() {
        // No method or parameters are set, so the request keeps whatever defaults
        // RegisteredStrings gives it.
        return new RegisteredStrings(1,"https://api.users.example","user/email/send_verification");
    }

    @Override
    public ApiDownloadResult request(HttpRequest httpDownloader) throws fema.response.exception.ApiException, InterruptedException {
        // The unchecked cast assumes buildAdapter returns a UserUidHttpResponse carrying a
        // Boolean.
        UserUidHttpResponse<Boolean> response = (UserUidHttpResponse<Boolean>) CommonHelpers.buildAdapter(httpDownloader, "httpDownloader", httpDownloader);
        Response result = new Response(response, null);
        // The Boolean from getData() is unboxed into the primitive field; a null value would throw
        // NullPointerException here.
        result.success = response.getData();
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
        public boolean success;

        public Response(UserUidHttpResponse<Boolean> response, Exception exception) {
            super(response, exception);
        }

        @Override
        public UserUidHttpResponse<Boolean> getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException, EmailAlreadyVerifiedException {
            // Narrows response() to the typed response; compared with CanChangeEmail, the throws
            // clause adds EmailAlreadyVerifiedException.
            return (UserUidHttpResponse<Boolean>) super.response();
        }
    }
}
