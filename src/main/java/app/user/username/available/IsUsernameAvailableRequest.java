/*
 * Asks the users API whether a username is free. createDownloader builds the request with the
 * username as a GET parameter. request runs it through CommonHelpers.buildAdapter and reads the
 * response data as a Boolean into available. createResult wraps a response and an exception in the
 * same result type.
 */
package app.user.username.available;

import com.syvorix.android.cloud.api.exceptions.user.InvalidUsernameException;

import app.account.session.UserRequest;
import app.base.http.UserUidHttpResponse;
import app.devices.disconnect.RegisteredStrings;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.http.HttpParamType;
import app.http.HttpRequest;
import fema.response.FemaResponse;
import app.util.CommonHelpers;

public final class IsUsernameAvailableRequest extends UserRequest{
	
	public final String username;
	
	/**
	 * Uses the no-argument UserRequest constructor, while CanChangeUsernameRequest passes a user
	 * instead.
	 */
	public IsUsernameAvailableRequest(String username){
		this.username = username;
	}
	
	@Override
	public HttpRequest createDownloader(){
		HttpRequest result = new RegisteredStrings(1, "https://api.users.example", "username/is_available");
		result.addParam("username", username, HttpParamType.GET);
		return result;
	}
	
	@Override
	public IsUsernameAvailableResponse request(HttpRequest httpRequest0) throws fema.response.exception.ApiException, InterruptedException {
		RegisteredStrings httpDownloader = (RegisteredStrings) httpRequest0;
		UserUidHttpResponse httpResultData = (UserUidHttpResponse) CommonHelpers.buildAdapter(httpDownloader, "httpDownloader", httpDownloader);
		IsUsernameAvailableResponse response = new IsUsernameAvailableResponse(httpResultData, null);
		// The Boolean is unboxed into a primitive, so null data throws NullPointerException.
		response.available = (Boolean) httpResultData.getData();
		return response;
	}
	
	@Override
	public ApiDownloadResult<Boolean, UserUidHttpResponse<Boolean>> createResult(FemaResponse httpResponse,
	                                                                    Exception e){
		return new IsUsernameAvailableResponse(((UserUidHttpResponse) httpResponse), e);
	}
	
	public static final class IsUsernameAvailableResponse extends ApiDownloadResult<Boolean, UserUidHttpResponse<Boolean>> {
		
		/**
		 * Set only on the request path; results built by createResult keep the default false.
		 */
		public boolean available;
		
		public IsUsernameAvailableResponse(UserUidHttpResponse userUidHttpResponse, Exception e){
			super(userUidHttpResponse, e);
		}
		
		@Override
		public UserUidHttpResponse getResponse()
				throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, InvalidUsernameException{
			// Narrows the return type to UserUidHttpResponse; any listed error comes from
			// response().
			return (UserUidHttpResponse) response();
		}
	}
}
