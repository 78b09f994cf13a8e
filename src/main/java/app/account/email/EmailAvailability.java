/*
 * Asks the users API whether an email address is free to use, sending it as a GET parameter on an
 * anonymous request. The no-argument UserRequest constructor runs implicitly, so no login headers
 * are added and the default user exception map applies. request turns the Boolean payload into an
 * EmailAvailabilityResponse whose available flag carries the answer.
 */
package app.account.email;

import fema.response.FemaResponse;
import com.syvorix.android.cloud.api.exceptions.user.InvalidEmailException;

import app.base.http.UserUidHttpResponse;
import app.devices.disconnect.RegisteredStrings;
import app.account.session.UserRequest;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.http.HttpParamType;
import app.http.HttpRequest;
import fema.response.HttpResponse;

/**
 * Checks if an email is available
 */
public final class EmailAvailability extends UserRequest {

    public final String email;

    public EmailAvailability(String email) {
        this.email = email;
    }

    @Override
    public HttpRequest createDownloader() {
        final HttpRequest downloader = new RegisteredStrings(
                1,
                "https://api.users.example",
                "email/is_available");

        //Add params
        downloader.addParam("email", email, HttpParamType.GET);

        return downloader;
    }

    @Override
    public EmailAvailabilityResponse request(HttpRequest httpDownloader) throws fema.response.exception.ApiException, InterruptedException {

        // The cast checks only the UserUidHttpResponse class because the Boolean type argument is
        // erased, so a payload of another type surfaces as a ClassCastException only when it is
        // read into available below.
        final UserUidHttpResponse<Boolean> response =
                (UserUidHttpResponse<Boolean>) app.util.CommonHelpers.buildAdapter(httpDownloader, "httpDownloader", httpDownloader);

        //Save the result
        final EmailAvailabilityResponse result = new EmailAvailabilityResponse(response, null);
        result.available = response.getData();
        return result;
    }

    @Override
    public EmailAvailabilityResponse createResult(FemaResponse response, Exception e) {
        // Results built here keep available at its default false, since only request sets it, so
        // false alone does not mean the email is taken.
        return new EmailAvailabilityResponse((UserUidHttpResponse<Boolean>) response, e);
    }

    public static final class EmailAvailabilityResponse extends ApiDownloadResult {

        public boolean available;

        public EmailAvailabilityResponse(UserUidHttpResponse<Boolean> res, Exception ex) {
            super(res, ex);
        }

        @Override
        public UserUidHttpResponse<Boolean> getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, InvalidEmailException {
            return (UserUidHttpResponse<Boolean>) response();
        }
    }
}
