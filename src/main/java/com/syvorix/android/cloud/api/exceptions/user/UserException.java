/*
 * Serves as the base of the account error types. It holds a code-to-class table that maps a
 * response error name to the subclass to build, the user uid carried in the response's error
 * extras, and a user attached later by the caller. The four constructors mirror ApiException's,
 * and each one reads the uid right after super so the parent has already parsed the response.
 * Subclasses read basicUserInfo in their error handling, so it must be set before those handlers
 * run.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import app.account.UserAccount;
import app.collect.MapFactory;
import fema.response.FemaResponse;
import fema.response.exception.ApiException;

import java.util.Collections;
import java.util.Map;

public class UserException extends ApiException {

    /**
     * Keys are the error names as they appear in the response. For example, "TooYoung" resolves to
     * TooYoungException.class, and a name not in the table gets no entry. The map is wrapped
     * read-only, so it cannot be changed at runtime.
     */
    public static final Map<String, Class<? extends ApiException>> USER_EXCEPTIONS_MAP = Collections.unmodifiableMap(MapFactory.ofPairs(
            "CantChangeUsername", CantChangeUsernameException.class,
            "CantChangeEmail", CantChangeEmailException.class,
            "ChangedPassword", ChangedPasswordException.class,
            "EmailAlreadyVerified", EmailAlreadyVerifiedException.class,
            "EmailTaken", EmailTakenException.class,
            "ExpiredLoginToken", ExpiredLoginTokenException.class,
            "ExpiredResetPasswordToken", ExpiredResetPasswordTokenException.class,
            "ExpiredVerifyEmailToken", ExpiredVerifyEmailTokenException.class,
            "InvalidEmail", InvalidEmailException.class,
            "InvalidLogin", InvalidLoginException.class,
            "InvalidPassword", InvalidPasswordException.class,
            "InvalidLoginToken", InvalidLoginTokenException.class,
            "InvalidResetPasswordToken", InvalidResetPasswordTokenException.class,
            "InvalidVerifyEmailToken", InvalidVerifyEmailTokenException.class,
            "InvalidUsername", InvalidUsernameException.class,
            "RevokedDevice", RevokedDeviceException.class,
            "TooYoung", TooYoungException.class,
            "UserDeleted", UserDeletedException.class,
            "UsernameTaken", UsernameTakenException.class,
            "WrongDevice", WrongDeviceException.class,
            "WrongLogin", WrongLoginException.class,
            "WrongPassword", WrongPasswordException.class
            ));

    /**
     * Null when the response carried no error, or when its extras had no "user_uid" entry.
     */
    public final String exceptionUserUid;
    /**
     * Stays null until setRequestingUser is called, and it is public, so any holder can replace
     * it.
     */
    public UserAccount basicUserInfo;

    public UserException(FemaResponse response) {
        super(response);
        // The same lookup appears in every constructor and must stay in step. A present value is
        // cast to String.
        this.exceptionUserUid = hasFemaError() ? (String) getFemaError().extras.get("user_uid") : null;
    }

    public UserException(String message, FemaResponse response) {
        super(message, response);
        this.exceptionUserUid = hasFemaError() ? (String) getFemaError().extras.get("user_uid") : null;
    }

    public UserException(String message, Throwable cause, FemaResponse response) {
        super(message, cause, response);
        this.exceptionUserUid = hasFemaError() ? (String) getFemaError().extras.get("user_uid") : null;
    }

    public UserException(Throwable cause, FemaResponse response) {
        super(cause, response);
        this.exceptionUserUid = hasFemaError() ? (String) getFemaError().extras.get("user_uid") : null;
    }

    public String getExceptionUserUid() {
        // Strict accessor: call hasExceptionUserUid first, or use optExceptionUserUid when a null
        // is acceptable.
        if (exceptionUserUid == null) throw new IllegalStateException("exceptionUserUid == null");
        return exceptionUserUid;
    }

    public boolean hasExceptionUserUid() {
        return exceptionUserUid != null;
    }

    public String optExceptionUserUid() {
        return exceptionUserUid;
    }

    /**
     * Returns whatever setRequestingUser stored last, or null if it was never called.
     */
    public UserAccount optRequestingUser() {
        return basicUserInfo;
    }

    public void setRequestingUser(UserAccount u) {
        basicUserInfo = u;
    }
}
