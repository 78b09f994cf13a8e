package app.account.session;

import com.syvorix.android.cloud.api.exceptions.user.UserException;

import app.account.AccountManager;
import app.account.CloudSession;
import app.account.UserAccount;
import app.base.http.UserUidHttpResponse;
import app.devices.disconnect.RegisteredStrings;
import app.download.api.ApiDownloadResult;
import app.download.api.MappedApiDownloader;
import app.base2.BaseApplication.NotInitializedException;
import app.http.HttpRequest;
import fema.response.FemaResponse;
import fema.response.HttpResponse;
import fema.response.exception.ApiException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * <h1>UserRequest</h1>
 * <p>This class represent a downloader in which you are logged in as an user.<br>
 * In other terms, the session token will be the one of the user</p>
 *
 * @param <T> The type of result you want from this downloader
 */
public abstract class UserRequest<E, T extends ApiDownloadResult<E, R>, R extends UserUidHttpResponse<E>>
        extends MappedApiDownloader<E, T, R, HttpRequest> {

    //The user which is using the downloader
    public final UserAccount user;

    //Headers
    public final Map<String, String> headers = new HashMap<>(10);

    /**
     * The first {@link UserRequest}'s constructor<br>
     * This constructor is used for all the downloaders where we are not logged in
     */
    public UserRequest() {
        // No login: user is null, headers stay empty, default exception map.
        super(buildExceptionMap(null));
        this.user = null;
    }

    /**
     * The second {@link UserRequest}'s constructor<br>
     * This constructor is used for all the downloaders where we are logged in with a user and a password
     *
     * @param user     The user which is executing the request
     * @param password The password to use for executing
     */
    public UserRequest(final UserAccount user, final String password) {
        super(buildExceptionMap(null));
        // Checked after super because Java requires the super call first. A null user throws
        // NullPointerException here.
        if (user.isLocal()) throw new IllegalStateException("Local user with password");
        this.headers.putAll(CloudSession.instance.buildLoginParams(user.uid, password));
        this.user = user;
    }

    /**
     * The third {@link UserRequest}'s constructor<br>
     * This constructor is used for the downloaders where we log in with a login and a password
     *
     * @param login    The login of the user
     * @param password The password to use for executing
     */
    public UserRequest(final String login, final String password) {
        super(buildExceptionMap(null));
        // Logged in by login string, but no UserAccount is known yet, so user stays null.
        this.headers.putAll(CloudSession.instance.buildLoginParams(login, password));
        this.user = null;
    }

    /**
     * The fourth {@link UserRequest}'s constructor<br>
     * This constructor is used for all the downloaders where we are logged with a token
     *
     * @param user                The user which is executing the request
     * @param uidExceptionsMapper A mapper of exceptions, that allow to create exceptions objects from the message send by the api
     */
    public UserRequest(final Map<String, Class<? extends ApiException>> uidExceptionsMapper, final UserAccount user) {
        super(buildExceptionMap(uidExceptionsMapper));
        //Token header, only for users that are not local
        final Map<String, String> loginHeaders;
        // The token header goes only to a non-null, non-local user; null or local users send no
        // login header at all.
        if (user != null && !user.isLocal()) {
            loginHeaders = Collections.singletonMap("Fema-Login-Token", user.getToken());
        } else {
            loginHeaders = new HashMap<>(0);
        }
        this.headers.putAll(loginHeaders);
        this.user = user;
    }

    /**
     * Build the final exception map, starting from the uidExceptionsMap in the parameter and adding the default exceptions map
     *
     * @param uidExceptionsMapper A map of exceptions
     */
    public static Map<String, Class<? extends ApiException>> buildExceptionMap(Map<String, Class<? extends ApiException>> uidExceptionsMapper) {

        // With null the shared default map itself is returned, not a copy, so callers must not
        // modify the result.
        if (uidExceptionsMapper == null) return UserException.USER_EXCEPTIONS_MAP;
        else {
            Map<String, Class<? extends ApiException>> result = new HashMap<>();
            final Map<String, Class<? extends ApiException>> defaultExceptionsMap = UserException.USER_EXCEPTIONS_MAP;
            result.putAll(defaultExceptionsMap);
            // Caller entries are added after the defaults, so on a shared key the caller's class
            // wins.
            result.putAll(uidExceptionsMapper);
            return result;
        }
    }

    /**
     * The downloader must be a RegisteredStrings, otherwise the cast throws ClassCastException.
     */
    @Override
    public void prepare(final HttpRequest downloader) {
        ((RegisteredStrings) downloader).addHeaders(headers);
    }


    /**
     * Wraps the exception built from the response.
     * Here we add the requesting user to user exceptions
     */
    @Override
    public ApiException wrapResponseException(final ApiException e, final HttpResponse httpResponse) {
        final ApiException ex = super.wrapResponseException(e, httpResponse);

        final AccountManager accountManager = AccountManager.instance;
        // Thrown for any exception, even one that is not a UserException.
        if (accountManager == null) throw new NotInitializedException(AccountManager.class);

        //Set the user to the exceptions
        String uid = null;
        // Null or local users leave uid null; the requesting user is set only when findUser
        // returns one.
        if (user != null && !user.isLocal()) uid = user.uid;
        if (ex instanceof UserException) {
            final UserAccount requestingUser = accountManager.findUser(uid);
            if (requestingUser != null) ((UserException) ex).setRequestingUser(requestingUser);
        }

        //Return the inflated exception
        return ex;
    }
}
