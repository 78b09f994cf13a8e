/*
 * Logs a user in to the users API with either a known account or a raw login string, and both send
 * their credentials as headers that UserRequest builds and prepare attaches. request parses the
 * reply's user map, reads the session token, builds the current User, opens a session through
 * CloudSession and notifies the AccountManager's user listeners through onLogin. The session is
 * created before the AccountManager check, so a missing manager leaves the session created but
 * unannounced.
 */
package app.account2;

import fema.response.FemaResponse;
import fema.response.exception.ApiException;
import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongPasswordException;
import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.account.CloudSession;
import app.account.UserAccount;
import app.base.http.UserUidHttpResponse;
import app.devices.disconnect.RegisteredStrings;
import app.account.session.UserFetcher;
import app.account.session.UserRequest;
import app.account.session.UserResponse;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.base2.BaseApplication.NotInitializedException;
import entity.map.parse.EntityMapDownloadParser;
import app.http.HttpRequest;
import app.json.JsonObject;
import fema.response.HttpResponse;

/**
 * Logs a user in and creates its session
 */
public final class Login extends UserRequest {

    /**
     * Unlike the other flags it is not final, so it can be changed after construction, up to the
     * moment request passes it to createSession.
     */
    public boolean saveLogin;
    public final boolean keepSession;
    public final boolean fromApp;

    /**
     * Login constructor
     * @param user The user you want to login
     * @param password The password of the user
     * @param saveLogin True if the login should be saved on the current device, false otherwise
     * @param keepSession True if the session should be kept, false otherwise
     */
    public Login(final UserAccount user, final String password, final boolean saveLogin, final boolean keepSession, final boolean fromApp) {
        // UserRequest throws IllegalStateException here for a local account, so only cloud
        // accounts get past this call. The user is kept as the requesting user when exceptions are
        // wrapped.
        super(user, password);
        this.saveLogin = saveLogin;
        this.keepSession = keepSession;
        this.fromApp = fromApp;
    }

    //Call the inherited constructor
    public Login(final String login, final String password, final boolean saveLogin, final boolean keepSession, final boolean fromApp) {
        // Used when only a login string is known. user stays null, so exceptions wrapped by
        // UserRequest look up the requesting user with a null uid.
        super(login, password);
        this.saveLogin = saveLogin;
        this.keepSession = keepSession;
        this.fromApp = fromApp;
    }

    /**
     * The endpoint gets no parameters, because the credentials travel only in the headers that
     * prepare adds.
     */
    @Override
    public HttpRequest createDownloader() {
        //Create the http downloader
        return new RegisteredStrings(
                1,
                "https://api.users.example",
                "login");
    }

    @Override
    public LoginResponse request(final HttpRequest httpDownloader) throws ApiException, InterruptedException {
        //Get response by parsing map
        final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response =
                (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) new EntityMapDownloadParser((RegisteredStrings) httpDownloader, "user")
                        .execute();

        // The token is read from the JSON root rather than from the user entity map.
        final String token = response.getData().jsonRoot.getString("token");
        final User user = UserFetcher.fetchCurrentUser(response, false);

        //Create the session
        final UserAccount userInfo = CloudSession.instance.createSession(user, token, saveLogin, keepSession, fromApp);

        final AccountManager accountManager = AccountManager.instance;
        if (accountManager == null) throw new NotInitializedException(AccountManager.class);

        //Notify subs
        accountManager.userListeners.getListeners().onLogin(userInfo);

        //Return the result
        return new LoginResponse(response, null);
    }

    @Override
    public LoginResponse createResult(final FemaResponse response, final Exception e) {
        // Wraps a response and exception supplied from outside request. The FemaResponse is cast
        // unchecked, so it must be the user-map response type.
        return new LoginResponse((UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) response, e);
    }

    public static final class LoginResponse extends UserResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>, UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>> {

        public LoginResponse(final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> res, final Exception ex) {
            super(res, ex);
        }

        @Override
        public UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginException, WrongLoginException, ChangedPasswordException, WrongPasswordException {
            // Rethrows the stored error, if there is one, and declares the login-specific
            // exceptions in place of the broad ApiException of UserResponse.
            return (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) response();
        }
    }

}
