/*
 * Deletes the user account with a DELETE to user/delete, passing the login and password to the
 * superclass. The local session is cleared when the server confirms the deletion or reports a
 * WrongLoginException. request reads the Boolean reply, calls clearLocalSession only when it is
 * true, and returns it on a chainable UserDeleteResponse. createResult clears the session for
 * WrongLoginException before wrapping the error. clearLocalSession hands validLogin and the
 * wipeData and keepLocal flags to AccountManager.logoutUid.
 */
package app.net.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongPasswordException;

import app.account.AccountManager;
import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserUidHttpResponse;
import app.account.session.UserRequest;
import app.account.session.UserResponse;
import app.entity.Entity;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.base2.BaseApplication.SingletonNotInitializedException;
import app.http.HttpMethod;
import app.http.HttpRequest;
import fema.response.FemaResponse;
import app.util.CommonHelpers;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

public final class UserDeleteRequest extends UserRequest{

	public final boolean wipeData, keepLocal;
	@Nullable public final String validLogin;

	public UserDeleteRequest(String login, String password, boolean wipeData, boolean keepLocal){
		super(login, password);
		this.wipeData = wipeData;
		this.keepLocal = keepLocal;
		// The login is kept only when Entity.isUidString accepts it. Otherwise validLogin is null,
		// and that null is what logoutUid receives.
		this.validLogin = Entity.isUidString(login) ? login : null;
	}

	@NonNull
	@Override
	public HttpRequest createDownloader(){
		HttpRequest userRequest = new RegisteredStrings(1, "https://api.users.example", "user/delete");
		userRequest.setMethod(HttpMethod.DELETE);
		return userRequest;
	}

	@NonNull
	public ApiDownloadResult request(@NonNull HttpRequest httpDownloader) throws fema.response.exception.ApiException, InterruptedException {
		RegisteredStrings apiDownloader = (RegisteredStrings) httpDownloader;
		UserUidHttpResponse<Boolean> response = (UserUidHttpResponse<Boolean>) CommonHelpers.buildAdapter(apiDownloader, "httpDownloader", apiDownloader);
		// The Boolean is unboxed here, so a null payload throws NullPointerException before any
		// local state is touched.
		boolean deleted = response.getData();
		if(deleted){
			// The clearing runs before the result is returned. If AccountManager is not
			// initialized, a SingletonNotInitializedException escapes from request even though the
			// server already deleted the account.
			clearLocalSession();
		}
		return new UserDeleteResponse(response, null).setResult(deleted);
	}

	@NonNull
	public ApiDownloadResult createResult(@NonNull FemaResponse response, @NonNull Exception e){
		// Only WrongLoginException triggers local cleanup; every other error leaves the local
		// session as it was.
		if(e instanceof WrongLoginException){
			clearLocalSession();
		}
		return new UserDeleteResponse((UserUidHttpResponse<Boolean>) response, e);
	}

	/**
	 * Requires AccountManager.instance to be set and throws SingletonNotInitializedException
	 * otherwise.
	 */
	public final void clearLocalSession(){
		AccountManager accountManager = AccountManager.instance;
		if(accountManager == null){
			throw new SingletonNotInitializedException(AccountManager.class);
		}
		accountManager.logoutUid(validLogin, wipeData, keepLocal);
	}

	@Accessors(chain = true)
	public static final class UserDeleteResponse extends UserResponse{

		/**
		 * True only when the server returned true; false on every result built by createResult.
		 */
		@Getter @Setter boolean result;

		public UserDeleteResponse(UserUidHttpResponse<Boolean> response, Exception error){
			super(response, error);
		}

		@Override
		public UserUidHttpResponse<Boolean> getResponse() throws AbortedError, UnexpectedResponseError, ConnectionError, GenericError,
				InvalidLoginException, WrongLoginException, ChangedPasswordException, WrongPasswordException{
			return (UserUidHttpResponse<Boolean>) response();
		}
	}
}
