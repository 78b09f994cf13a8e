/*
 * Sends a login to the password/request_reset endpoint as a GET parameter and reports the server's
 * Boolean reply. createDownloader builds the request. request runs it through
 * CommonHelpers.buildAdapter and copies the returned Boolean into PasswordResetResponse.valid.
 * createResult wraps a response together with its error, and valid keeps its default of false.
 */
package app.net.password;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongLoginException;

import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserUidHttpResponse;
import app.account.session.UserRequest;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.http.HttpParamType;
import app.http.HttpRequest;
import fema.response.FemaResponse;
import app.util.CommonHelpers;
import lombok.Getter;
import lombok.Setter;
import lombok.val;

public final class PasswordResetRequest extends UserRequest{

	@NonNull
	public final String login;

	/**
	 * Nothing is passed to the superclass; the login reaches the server only as the "login"
	 * parameter added in createDownloader.
	 */
	public PasswordResetRequest(@NonNull String login){
		super();
		this.login = login;
	}

	@NonNull
	public HttpRequest createDownloader(){
		HttpRequest downloader = new RegisteredStrings(1, "https://api.users.example", "password/request_reset");
		downloader.addParam("login", login, HttpParamType.GET);
		return downloader;
	}

	@NonNull
	public ApiDownloadResult request(@NonNull HttpRequest httpDownloader) throws fema.response.exception.ApiException, InterruptedException{
		RegisteredStrings apiDownloader = (RegisteredStrings) httpDownloader;
		val response = (UserUidHttpResponse<Boolean>) CommonHelpers.buildAdapter(apiDownloader, "httpDownloader", apiDownloader);
		val result = new PasswordResetResponse(response, null);
		// setValid takes a primitive boolean, so a null data value is unboxed here and throws
		// NullPointerException before any result is returned.
		result.setValid(response.getData());
		return result;
	}

	@NonNull
	public ApiDownloadResult createResult(@NonNull FemaResponse response, @NonNull Exception error){
		return new PasswordResetResponse((UserUidHttpResponse<Boolean>) response, error);
	}

	public static final class PasswordResetResponse extends ApiDownloadResult{

		/**
		 * Holds the server's answer, and is false for every result built by createResult.
		 */
		@Getter @Setter private boolean valid;

		public PasswordResetResponse(@NonNull UserUidHttpResponse<Boolean> response, @Nullable Exception error){
			super(response, error);
		}

		@Override
		public UserUidHttpResponse<Boolean> getResponse() throws GenericError, AbortedError, UnexpectedResponseError, ConnectionError,
				InvalidLoginException, WrongLoginException{
			return (UserUidHttpResponse<Boolean>) response();
		}
	}
}
