/*
 * Sends a newsletter short id to the newsletter/engage endpoint as a POST parameter, on behalf of
 * a user account. createDownloader builds the HTTP request. request executes it through
 * CommonHelpers.buildAdapter, wraps the Boolean-typed reply in a NewsletterSubscribeResponse, and
 * throws if the reply holds no Boolean. createResult is the failure path: it pairs a response with
 * the error that occurred and reads no data.
 */
package app.net.newsletter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;

import app.account.UserAccount;
import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserUidHttpResponse;
import app.account.session.TokenResult;
import app.account.session.UserRequest;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import fema.response.FemaResponse;
import app.util.CommonHelpers;
import lombok.val;

import java.util.Map;

public final class NewsletterSubscribeRequest extends UserRequest{
	
	@NonNull public final String newsletterShortId;
	
	public NewsletterSubscribeRequest(UserAccount user, @NonNull String newsletterShortId){
		// The null is cast to Map so the call binds to the superclass constructor that takes a
		// parameter map and a UserAccount; no extra parameters are passed.
		super((Map) null, user);
		this.newsletterShortId = newsletterShortId;
	}
	
	@NonNull
	@Override
	public HttpRequest createDownloader(){
		// The request must be a RegisteredStrings, because request casts it back to that type. Any
		// other HttpRequest would fail there with a ClassCastException.
		HttpRequest downloader = new RegisteredStrings(1, "https://api.users.example", "newsletter/engage");
		downloader.setMethod(HttpMethod.POST);
		downloader.addParam("id", newsletterShortId, HttpParamType.POST);
		return downloader;
	}
	
	@NonNull
	@Override
	public ApiDownloadResult request(@NonNull HttpRequest downloader) throws fema.response.exception.ApiException, InterruptedException{
		RegisteredStrings apiDownloader = (RegisteredStrings) downloader;
		// This is an unchecked cast to a Boolean-typed response, so a reply of the wrong type is
		// only caught when getData is read.
		val response = (UserUidHttpResponse<Boolean>) CommonHelpers.buildAdapter(apiDownloader, "httpDownloader", apiDownloader);
		val result = new NewsletterSubscribeResponse(response, null);
		// fails unless the response carries a boolean
		response.getData().booleanValue();
		// Nothing from the data is stored on the result, so callers learn of success only because
		// no exception was thrown.
		return result;
	}
	
	@NonNull
	@Override
	public ApiDownloadResult createResult(@NonNull FemaResponse response, @NonNull Exception error){
		// No data is read here, so a wrong or missing payload cannot throw a second time while the
		// error is being wrapped.
		return new NewsletterSubscribeResponse((UserUidHttpResponse<Boolean>) response, error);
	}
	
	public static final class NewsletterSubscribeResponse extends TokenResult<Boolean, UserUidHttpResponse<Boolean>>{
		public NewsletterSubscribeResponse(@NonNull UserUidHttpResponse<Boolean> response, @Nullable Exception error){
			super(response, error);
		}
		
		@Override
		public UserUidHttpResponse<Boolean> getResponse() throws GenericError, AbortedError, UnexpectedResponseError, ConnectionError,
				InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException,
				ChangedPasswordException, UserDeletedException{
			// Returns the response held by the superclass, cast back to its Boolean-typed form.
			return (UserUidHttpResponse<Boolean>) response();
		}
	}
	
}
