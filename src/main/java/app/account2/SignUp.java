/*
 * Creates a new account by POSTing the user's info, password and optional service to the sign_up
 * endpoint on an anonymous request. On success it reads the token and User from the parsed user
 * map, opens a session through CloudSession and tells the AccountManager's user listeners through
 * onSignUp, following the same steps as Login. The sign-up-specific errors surface when a caller
 * reads SignUpResponse.getResponse.
 */
package app.account2;

import fema.response.FemaResponse;
import fema.response.exception.ApiException;
import com.syvorix.android.cloud.api.exceptions.user.EmailTakenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidEmailException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidUsernameException;
import com.syvorix.android.cloud.api.exceptions.user.TooYoungException;
import com.syvorix.android.cloud.api.exceptions.user.UsernameTakenException;
import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.account.CloudSession;
import app.account.UserAccount;
import app.account.UserInfoBuilder;
import app.base.http.UserUidHttpResponse;
import app.devices.disconnect.RegisteredStrings;
import app.account.session.UserFetcher;
import app.account.session.UserRequest;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.base2.BaseApplication.NotInitializedException;
import entity.map.parse.EntityMapDownloadParser;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonObject;
import fema.response.HttpResponse;

/**
 * Used to create a new user
 */
public final class SignUp extends UserRequest {

    public final UserInfoBuilder userInfo;
    public final String password;
    public final String service;
    public final boolean subscribe;
    public final boolean promo;

    /**
     * The no-argument UserRequest constructor runs implicitly, so user is null, no login headers
     * are set and the default user exception map is used.
     */
    public SignUp(UserInfoBuilder userInfo, String password, String service, boolean subscribe, boolean promo) {
        this.userInfo = userInfo;
        this.password = password;
        this.service = service;
        this.subscribe = subscribe;
        this.promo = promo;
    }

    @Override
    public HttpRequest createDownloader() {
        //Create the HttpDownloader
        final HttpParamType type = HttpParamType.POST;
        // Every parameter below is added with the POST param type, matching the POST method set
        // next.
        final HttpRequest downloader = new RegisteredStrings(
                2,
                "https://api.users.example",
                "sign_up");

        //Specify post
        downloader.setMethod(HttpMethod.POST);

        //Add params
        downloader.addParamCollection(userInfo.buildRequests("user_info", null, type));
        downloader.addParam("password", password, type);
        // A null service adds no parameter at all rather than an empty one.
        if (service != null) downloader.addParam("service", service, type);

        //Return the downloader
        return downloader;
    }

    @Override
    public SignUpResponse request(final HttpRequest httpDownloader) throws ApiException, InterruptedException {
        //Get response by parsing map
        final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response =
                (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) new EntityMapDownloadParser((RegisteredStrings) httpDownloader, "user")
                        .execute();

        // The token is taken from the JSON root, as in Login.
        final String token = response.getData().jsonRoot.getString("token");
        final User user = UserFetcher.fetchCurrentUser(response, false);

        //Create the session
        final UserAccount userAccount = CloudSession.instance.createSession(user, token, true, subscribe, promo);

        // The manager check comes after the session is created, so if AccountManager is not
        // initialised the new account's session exists but onSignUp is never sent.
        final AccountManager accountManager = AccountManager.instance;
        if (accountManager == null) throw new NotInitializedException(AccountManager.class);

        //Notify subs
        accountManager.userListeners.getListeners().onSignUp(userAccount);

        //Return the result
        return new SignUpResponse(response, null);
    }

    @Override
    public SignUpResponse createResult(final FemaResponse response, final Exception e) {
        // The FemaResponse is cast unchecked to the user-map response type.
        return new SignUpResponse((UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) response, e);
    }

    /**
     * Extends the raw ApiDownloadResult directly rather than UserResponse, and narrows getResponse
     * to the sign-up validation errors, such as a taken email or username.
     */
    public static final class SignUpResponse extends ApiDownloadResult {

        public SignUpResponse(final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> res, final Exception ex) {
            super(res, ex);
        }

        @Override
        public UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, EmailTakenException, InvalidEmailException, InvalidPasswordException, InvalidUsernameException, UsernameTakenException, TooYoungException {
            return (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) response();
        }
    }
}
